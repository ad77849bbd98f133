package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers;

import android.app.Dialog;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Smart modifier popup: keeps the modifiers its rows change; a click on its close button dismisses it. */
public class SmartModifierFragment implements SmartModifierClickListener {
    public final Dialog dialog;
    public final List<SmartModifierViewData> changed = new ArrayList<>();

    public SmartModifierFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSmartModifierChanged(SmartModifierViewData data) {
        if (!changed.contains(data)) {
            changed.add(data);
        }
    }

    public static void dismissDialog(SmartModifierFragment fragment, View view) {
        fragment.dialog.dismiss();
    }
}
