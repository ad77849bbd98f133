package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits;

import android.app.Dialog;
import android.view.View;

/** Dialog telling the concession selling time; a click on its close button dismisses its dialog. */
public class SellingTimeDialog {
    public final Dialog dialog;

    public SellingTimeDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismissDialog(SellingTimeDialog fragment, View view) {
        fragment.dialog.dismiss();
    }
}
