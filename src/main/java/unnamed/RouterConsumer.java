/*
 * Serves many call sites as both a ValueConsumer and a ValueMapper. The index fixed at
 * construction picks a branch, and the stored Kotlin function is either passed to that branch's
 * static helper or invoked directly. apply and accept number their branches separately. For
 * example, index 5 maps through LoyaltyV2ApiImpl in apply but delivers to MenuDrawerViewModelImpl
 * in accept, so each instance's index only makes sense for the role it was created for.
 */
package unnamed;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsBottomDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundFragment;
import nz.co.garlerex.android.movie.abc.service.NewMobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2ApiImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

/**
 * Shared consumer/mapper that routes each call to the callback selected by {@code index}.
 */
public final class RouterConsumer implements ValueConsumer, ValueMapper {
    /**
     * Fixed at construction. Any value with no matching case, including a negative one, falls to
     * the default branch of whichever method is called.
     */
    public final int index;
    /**
     * Passed unchanged in every branch. It is null-checked only by the branches that invoke it
     * directly.
     */
    public final kotlin.jvm.functions.Function1 function;

    /**
     * The constructor takes the function before the index, the reverse of the field order.
     */
    public RouterConsumer(kotlin.jvm.functions.Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        // Indexes 0 to 11 hand the value and the function to static helpers on API, fragment and
        // utility classes. Every other index null-checks the function, invokes it directly and
        // casts the result.
        switch (this.index) {
            case 0:
                return NewMobileApiImpl.mapWithTransform(value, this.function);
            case 1:
                return NewMobileApiImpl.mapWithConverter(value, this.function);
            case 2:
                return NewMobileApiImpl.mapWithSelector(value, this.function);
            case 3:
                return LoyaltyV1ApiImpl.mapWithTransform(value, this.function);
            case 4:
                return LoyaltyV1ApiImpl.mapWithConverter(value, this.function);
            case 5:
                return LoyaltyV2ApiImpl.mapWithTransform(value, this.function);
            case 6:
                return LoyaltyV2ApiImpl.mapWithConverter(value, this.function);
            case 7:
                return LoyaltyV2ApiImpl.mapWithSelector(value, this.function);
            case 8:
                return WizardSeatSelectionFragment.mapWithTransform(value, this.function);
            case 9:
                return WizardSeatSelectionFragment.mapWithConverter(value, this.function);
            case 10:
                return WizardSeatSelectionFragment.mapWithSelector(value, this.function);
            case 11:
                return BookingUtilsKt.mapWithTransform(value, this.function);
            case 12:
                // This null check runs before the invoke; "$tmp0" is the parameter name given to
                // the check.
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                // The cast is checked at runtime, so a result of another type throws
                // ClassCastException here instead of at the caller.
                return (List) this.function.invoke(value);
            case 13:
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                return (List) this.function.invoke(value);
            case 14:
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                // Unlike its neighbours, which expect a List, this branch expects a
                // ResponseEntity. Indexes 16 and 19 likewise expect ResponseSummary and
                // ResponseRecord.
                return (ResponseEntity) this.function.invoke(value);
            case 15:
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                return (List) this.function.invoke(value);
            case 16:
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                return (ResponseSummary) this.function.invoke(value);
            case 17:
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                return (List) this.function.invoke(value);
            case 18:
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                return (List) this.function.invoke(value);
            case 19:
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                return (ResponseRecord) this.function.invoke(value);
            default:
                // Reached by any index below 0 or above 19; it behaves the same as the List
                // branches.
                KotlinPreconditions.checkParameterNotNull(this.function, "$tmp0");
                return (List) this.function.invoke(value);
        }
    }

    @Override
    public void accept(Object value) {
        // Each branch passes the value and the function to a static delivery helper and returns.
        // No branch here invokes the function itself, so any null handling is up to those helpers.
        switch (this.index) {
            case 0:
                LoyaltyMessageController.deliverToHandler(value, this.function);
                return;
            case 1:
                LoyaltyMessageController.deliverToListener(value, this.function);
                return;
            // Indexes 0 to 3 each go to a different delivery helper on LoyaltyMessageController.
            case 2:
                LoyaltyMessageController.deliverToObserver(value, this.function);
                return;
            case 3:
                LoyaltyMessageController.deliverToCallback(value, this.function);
                return;
            case 4:
                LoyaltyRewardDetailsViewModelImpl.deliverToHandler(value, this.function);
                return;
            // Indexes 5 to 10 cover six different delivery helpers on MenuDrawerViewModelImpl.
            case 5:
                MenuDrawerViewModelImpl.deliverToHandler(value, this.function);
                return;
            case 6:
                MenuDrawerViewModelImpl.deliverToListener(value, this.function);
                return;
            case 7:
                MenuDrawerViewModelImpl.deliverToObserver(value, this.function);
                return;
            case 8:
                MenuDrawerViewModelImpl.deliverToCallback(value, this.function);
                return;
            case 9:
                MenuDrawerViewModelImpl.deliverToReceiver(value, this.function);
                return;
            case 10:
                MenuDrawerViewModelImpl.deliverToSubscriber(value, this.function);
                return;
            case 11:
                BraintreeKountServiceImpl.deliverToHandler(value, this.function);
                return;
            // Indexes 12 to 16 go to QantasPointsBottomDialogFragment, and 17 to 22 go to
            // PayWithPointsViewControllerImpl.
            case 12:
                QantasPointsBottomDialogFragment.deliverToHandler(value, this.function);
                return;
            case 13:
                QantasPointsBottomDialogFragment.deliverToListener(value, this.function);
                return;
            case 14:
                QantasPointsBottomDialogFragment.deliverToObserver(value, this.function);
                return;
            case 15:
                QantasPointsBottomDialogFragment.deliverToCallback(value, this.function);
                return;
            case 16:
                QantasPointsBottomDialogFragment.deliverToReceiver(value, this.function);
                return;
            case 17:
                PayWithPointsViewControllerImpl.deliverToHandler(value, this.function);
                return;
            case 18:
                PayWithPointsViewControllerImpl.deliverToListener(value, this.function);
                return;
            case 19:
                PayWithPointsViewControllerImpl.deliverToObserver(value, this.function);
                return;
            case 20:
                PayWithPointsViewControllerImpl.deliverToCallback(value, this.function);
                return;
            case 21:
                PayWithPointsViewControllerImpl.deliverToReceiver(value, this.function);
                return;
            case 22:
                PayWithPointsViewControllerImpl.deliverToSubscriber(value, this.function);
                return;
            case 23:
                PayWithPointsViewModelImpl.deliverToHandler(value, this.function);
                return;
            case 24:
                RatingRepositoryImpl.deliverToHandler(value, this.function);
                return;
            case 25:
                RatingRepositoryImpl.deliverToListener(value, this.function);
                return;
            case 26:
                RatingRepositoryImpl.deliverToObserver(value, this.function);
                return;
            case 27:
                RefundFragment.deliverToHandler(value, this.function);
                return;
            case 28:
                RefundFragment.deliverToListener(value, this.function);
                return;
            default:
                // Reached by index 29 and by any other index outside 0 to 28, including negative
                // ones.
                RefundFragment.deliverToObserver(value, this.function);
                return;
        }
    }
}
