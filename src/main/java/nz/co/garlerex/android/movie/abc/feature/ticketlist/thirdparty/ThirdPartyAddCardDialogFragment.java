package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import android.app.Dialog;
import android.view.View;

/** Dialog adding a third-party card; a click on its close button dismisses its dialog. */
public class ThirdPartyAddCardDialogFragment {
    public final Dialog dialog;

    public ThirdPartyAddCardDialogFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismissDialog(ThirdPartyAddCardDialogFragment fragment, View view) {
        fragment.dialog.dismiss();
    }
}
