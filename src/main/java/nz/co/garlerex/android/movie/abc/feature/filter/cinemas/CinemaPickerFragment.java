package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import android.app.Dialog;
import android.view.View;

/** Cinema picker popup; a click on its close button dismisses its dialog. */
public class CinemaPickerFragment {
    public final Dialog dialog;

    public CinemaPickerFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismissDialog(CinemaPickerFragment fragment, View view) {
        fragment.dialog.dismiss();
    }
}
