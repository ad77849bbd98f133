/*
 * Routes a view click to one of many screen-specific static handlers, chosen by an integer action
 * fixed at construction, so one listener class can serve many buttons. onClick casts the stored
 * target to the type that action expects and passes it, usually with the clicked view, to that
 * handler. Every case makes one call and returns. Callers must pair each action with the right
 * target type, because a target of the wrong type raises ClassCastException only when the click
 * happens.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.urbanairship.android.layout.ui.ModalActivity;

import nz.co.garlerex.android.movie.abc.adapters.CinemaListAdapterMaterialDesign;
import nz.co.garlerex.android.movie.abc.binding.RxBindings;
import nz.co.garlerex.android.movie.abc.databinding.CinemaSessionsDetailsBinding;
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailsBinding;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionFailedDialog;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeDialog;
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaPickerFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerViewModel;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.TerritorySelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsBottomDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsFragment;
import nz.co.garlerex.android.movie.abc.feature.ratings.UserRatingFormContentFragment;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundActivity;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.FilmHeaderViewHolder;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.EditCustomerDetailActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.FriendSubscriptionSavedCardsDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyAddCardDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipFragment;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.AboutContentFragment;

/**
 * Instances are immutable; both fields are set only by the constructor and read on every click.
 */
public final class DispatchClickListener
        implements View.OnClickListener {

    /**
     * Selects the switch case in onClick; 0 to 28 are named cases, and any other value, including
     * negatives, runs the default handler.
     */
    public final int action;
    /**
     * Object the chosen handler acts on; its runtime type must match the action, e.g. action 2
     * needs a CinemaListAdapterMaterialDesign and action 28 a Dialog.
     */
    public final Object target;

    /**
     * The constructor takes the target first and the action second, the reverse of the field
     * order.
     */
    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is never inspected here; it is only forwarded to handlers that take it.
     */
    @Override public final void onClick(View v) {
        switch (action) {
            case 0:
                // Action 0 checks the activity against null, reporting this$0 as the parameter
                // name, then calls ModalActivity.j with it and finishes the activity only after
                // that call returns.
                ModalActivity activity = (ModalActivity) target;
                int i = ModalActivity.g;

                KotlinPreconditions.checkNotNullParameter(activity, "this$0");
                ModalActivity.j(activity);
                activity.finish();

                return;
            case 1:
                com.urbanairship.android.layout.util.b.c((LayoutActionHandler) target, v);
                return;
            case 2:
                CinemaListAdapterMaterialDesign.pickCinema((CinemaListAdapterMaterialDesign) target, v);
                return;
            case 3:
                RxBindings.emitClick((RxBindingListener) target, v);
                return;
            case 4:
                ConcessionPopupFragment.dismissDialog((ConcessionPopupFragment) target, v);
                return;
            case 5:
                ConcessionDeliveryModeSelectionFragment.closeScreen((ConcessionDeliveryModeSelectionFragment) target, v);
                return;
            case 6:
                ConcessionDeliveryModeSelectionViewModel.pickDeliveryMode((ConcessionDeliveryModeSelectionViewModel) target, v);
                return;
            case 7:
                ConcessionFailedDialog.dismissDialog((ConcessionFailedDialog) target, v);
                return;
            case 8:
                SellingTimeDialog.dismissDialog((SellingTimeDialog) target, v);
                return;
            case 9:
                SmartModifierFragment.dismissDialog((SmartModifierFragment) target, v);
                return;
            case 10:
                CinemaPickerFragment.dismissDialog((CinemaPickerFragment) target, v);
                return;
            case 11:
                CinemaPickerViewModel.pickCinema((CinemaPickerViewModel) target, v);
                return;
            case 12:
                FormElementAdapter.pickElement((FormElementAdapter) target, v);
                return;
            case 13:
                // Unlike the other cases, this handler takes the view first and the target second.
                LoyaltyLoginFragment.closeScreen(v, (LoyaltyLoginFragment) target);
                return;
            case 14:
                LoyaltyRewardDetailsFragment.closeScreen((LoyaltyRewardDetailsFragment) target, v);
                return;
            case 15:
                TerritorySelectionFragment.pickTerritory((TerritorySelectionFragment) target, v);
                return;
            case 16:
                QantasPointsBottomDialogFragment.dismissDialog((QantasPointsBottomDialogFragment) target, v);
                return;
            case 17:
                PayWithPointsFragment.closeScreen((PayWithPointsFragment) target, v);
                return;
            case 18:
                UserRatingFormContentFragment.pickRating((UserRatingFormContentFragment) target, v);
                return;
            case 19:
                RefundActivity.closeScreen((RefundActivity) target, v);
                return;
            case 20:
                // The target is cast to AppCompatActivity, not to the fragment class whose handler
                // is called, so an activity must be stored for action 20.
                SeatSwapFragment.closeScreen((AppCompatActivity) target, v);
                return;
            case 21:
                // Actions 21 and 22 pass a view binding instead of a screen object, so the target
                // must be the matching FilmSessionsDetailsBinding or CinemaSessionsDetailsBinding.
                FilmHeaderViewHolder.toggleSessions((FilmSessionsDetailsBinding) target, v);
                return;
            case 22:
                SessionsListAdapter.toggleSessions((CinemaSessionsDetailsBinding) target, v);
                return;
            case 23:
                EditCustomerDetailActivity.closeScreen((EditCustomerDetailActivity) target, v);
                return;
            case 24:
                FriendSubscriptionSavedCardsDialogFragment.dismissDialog((FriendSubscriptionSavedCardsDialogFragment) target, v);
                return;
            case 25:
                ThirdPartyAddCardDialogFragment.dismissDialog((ThirdPartyAddCardDialogFragment) target, v);
                return;
            case 26:
                AddTipFragment.pickTip((AddTipFragment) target, v);
                return;
            case 27:
                SettingsActivity.closeScreen((SettingsActivity) target, v);
                return;
            case 28:
                // Action 28 expects the Dialog itself as the target, and the nested
                // SettingsFragment class handles it.
                SettingsActivity.SettingsFragment.dismissDialog((Dialog) target, v);
                return;
            default:
                // Reached for every action not listed above, so an unintended action value fails
                // with ClassCastException unless the target happens to be an AboutContentFragment.
                AboutContentFragment.closeScreen((AboutContentFragment) target, v);
        }
    }
}
