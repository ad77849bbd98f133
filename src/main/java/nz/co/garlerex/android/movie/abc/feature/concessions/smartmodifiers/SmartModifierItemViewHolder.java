/*
 * Changes a smart modifier's quantity on click and tells the listener after each change, even when
 * the quantity stays the same. toggleSelection flips between 0 and 1, so a quantity of 3 becomes
 * 0.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers;

import android.view.View;

/** A smart modifier row: select, add, remove and clear buttons change its quantity. */
public class SmartModifierItemViewHolder {
    public static void toggleSelection(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        data.quantity = data.quantity == 0 ? 1 : 0;
        listener.onSmartModifierChanged(data);
    }

    public static void increaseQuantity(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        data.quantity++;
        listener.onSmartModifierChanged(data);
    }

    public static void decreaseQuantity(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        // Stops at zero: at 0 the quantity stays 0 but the listener is still told.
        if (data.quantity > 0) {
            data.quantity--;
        }
        listener.onSmartModifierChanged(data);
    }

    public static void clearQuantity(SmartModifierClickListener listener, SmartModifierViewData data, View view) {
        // Sets 0 whatever the quantity was, e.g. 5 becomes 0.
        data.quantity = 0;
        listener.onSmartModifierChanged(data);
    }
}
