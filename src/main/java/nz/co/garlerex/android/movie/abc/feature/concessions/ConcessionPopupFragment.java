package nz.co.garlerex.android.movie.abc.feature.concessions;

import android.app.Dialog;
import android.view.View;

/** Concession popup; a click on its close button dismisses its dialog. */
public class ConcessionPopupFragment {
    public final Dialog dialog;

    public ConcessionPopupFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismissDialog(ConcessionPopupFragment fragment, View view) {
        fragment.dialog.dismiss();
    }
}
