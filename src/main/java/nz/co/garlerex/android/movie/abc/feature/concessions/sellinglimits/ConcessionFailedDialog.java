package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits;

import android.app.Dialog;
import android.view.View;

/** Dialog telling that concessions failed; a click on its close button dismisses its dialog. */
public class ConcessionFailedDialog {
    public final Dialog dialog;

    public ConcessionFailedDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismissDialog(ConcessionFailedDialog fragment, View view) {
        fragment.dialog.dismiss();
    }
}
