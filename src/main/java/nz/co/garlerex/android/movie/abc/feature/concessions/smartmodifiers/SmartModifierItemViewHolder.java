package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers;

import android.view.View;

/** A smart modifier row: select, add, remove and clear buttons change its quantity. */
public class SmartModifierItemViewHolder {
    public static void b(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        data.quantity = data.quantity == 0 ? 1 : 0;
        listener.onSmartModifierChanged(data);
    }

    public static void d(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        data.quantity++;
        listener.onSmartModifierChanged(data);
    }

    public static void a(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        if (data.quantity > 0) {
            data.quantity--;
        }
        listener.onSmartModifierChanged(data);
    }

    public static void c(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        data.quantity = 0;
        listener.onSmartModifierChanged(data);
    }
}
