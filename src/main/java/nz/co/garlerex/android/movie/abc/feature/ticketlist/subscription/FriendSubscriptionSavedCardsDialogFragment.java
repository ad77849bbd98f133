package nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription;

import android.app.Dialog;
import android.view.View;

/** Saved cards dialog of a friend subscription; a click on its close button dismisses its dialog. */
public class FriendSubscriptionSavedCardsDialogFragment {
    public final Dialog dialog;

    public FriendSubscriptionSavedCardsDialogFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismissDialog(FriendSubscriptionSavedCardsDialogFragment fragment, View view) {
        fragment.dialog.dismiss();
    }
}
