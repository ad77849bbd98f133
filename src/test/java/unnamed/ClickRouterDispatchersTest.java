/*
 * Robolectric tests for click dispatchers and an Rx router. `DispatchClickListener` takes a target
 * and an integer kind, and the tests pin down what each kind does to the target it is given.
 * Dialog kinds must dismiss the wrapped dialog, screen kinds must finish the activity, and picker
 * kinds must copy the clicked view's tag into a public `selected` field. `RouterConsumer` also
 * takes a function and a kind: `apply` must return the function's result, and `accept` must hand
 * the value to the function. Further tests cover session row clicks, smart modifier quantities and
 * share callbacks.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.adapters.*;
import nz.co.garlerex.android.movie.abc.databinding.*;
import nz.co.garlerex.android.movie.abc.feature.concessions.*;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.*;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.*;
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.*;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.*;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.*;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.*;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.*;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.*;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.*;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.*;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.*;
import nz.co.garlerex.android.movie.abc.feature.ratings.*;
import nz.co.garlerex.android.movie.abc.feature.refund.*;
import nz.co.garlerex.android.movie.abc.feature.sessions.*;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.*;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.*;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.*;
import nz.co.garlerex.android.movie.abc.feature.tip.*;
import nz.co.garlerex.android.movie.abc.ui.activities.*;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.*;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickRouterDispatchersTest {
    /**
     * `host` and `view` are shared by every click in a test instance; the view's tag carries the
     * value that pickers and session rows read.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final View view = new View(host);

    private void click(Object target, int kind) {
        new DispatchClickListener(target, kind).onClick(view);
    }

    @Test
    public void clickKindsReachTheirScreens() throws Exception {
        // Each factory wraps a shown dialog in the target for its kind, and kind 28 takes the
        // `Dialog` itself. `Map.of` accepts at most ten pairs, so a tenth kind more needs
        // `Map.ofEntries`.
        Map<Integer, Function<Dialog, Object>> dialogs = Map.of(4, ConcessionPopupFragment::new,
                7, ConcessionFailedDialog::new, 8, SellingTimeDialog::new, 9, SmartModifierFragment::new,
                10, CinemaPickerFragment::new, 16, QantasPointsBottomDialogFragment::new,
                24, FriendSubscriptionSavedCardsDialogFragment::new, 25, ThirdPartyAddCardDialogFragment::new,
                28, d -> d);
        dialogs.forEach((kind, make) -> {
            var dialog = new Dialog(host);
            dialog.show();
            click(make.apply(dialog), kind);
            // `Map.of` iteration order is unspecified, so the kind is put in the failure message.
            assertFalse("" + kind, dialog.isShowing());
        });
        // Kinds 19, 20, 23 and 27 take the `Activity` itself, and the activities map below picks
        // the class launched for them; all other kinds use a plain `Activity`.
        Map<Integer, Function<Activity, Object>> screens = Map.of(5, ConcessionDeliveryModeSelectionFragment::new,
                13, LoyaltyLoginFragment::new, 14, LoyaltyRewardDetailsFragment::new,
                17, PayWithPointsFragment::new, 29, AboutContentFragment::new,
                19, a -> a, 20, a -> a, 23, a -> a, 27, a -> a);
        Map<Integer, Class<? extends Activity>> activities = Map.of(19, RefundActivity.class,
                20, SettingsActivity.class, 23, EditCustomerDetailActivity.class, 27, SettingsActivity.class);
        screens.forEach((kind, make) -> {
            var activity = Robolectric.buildActivity(activities.getOrDefault(kind, Activity.class)).setup().get();
            click(make.apply(activity), kind);
            // For every kind here, the observable effect of the click is that the activity is
            // finishing.
            assertTrue("" + kind, activity.isFinishing());
        });
        // Picker kinds read this tag, so each picker must end up with `selected` equal to "row".
        view.setTag("row");
        Map<Integer, Object> pickers = Map.of(2, new CinemaListAdapterMaterialDesign(),
                6, new ConcessionDeliveryModeSelectionViewModel(), 11, new CinemaPickerViewModel(),
                12, new FormElementAdapter(), 15, new TerritorySelectionFragment(),
                18, new UserRatingFormContentFragment(), 26, new AddTipFragment());
        for (var e : pickers.entrySet()) {
            click(e.getValue(), e.getKey());
            // `selected` is read by reflection with `getField`, so each picker class needs a
            // public field of exactly that name.
            assertEquals("" + e.getKey(), "row", e.getValue().getClass().getField("selected").get(e.getValue()));
        }
        PublishSubject<View> clicks = PublishSubject.create();
        var seen = clicks.test();
        // Kind 3 forwards the clicked view into the subject.
        click(new RxBindingListener(clicks), 3);
        seen.assertValue(view);
        // Kind 21 hides the view and kind 22 shows it again. The order matters, because the view
        // starts visible and 22 alone would prove nothing.
        click(new FilmSessionsDetailsBinding(view), 21);
        assertEquals(View.GONE, view.getVisibility());
        click(new CinemaSessionsDetailsBinding(view), 22);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void routerMapsAndDeliversThroughItsFunction() {
        var got = new ArrayList<Object>();
        var mapped = new Object[1];
        // `fn` records each value it receives and returns what `mapped` currently holds;
        // `ArrayList.add` always returns `true`, so it never returns null.
        Function1<Object, Object> fn = v -> got.add(v) ? mapped[0] : null;
        for (int i = 0; i <= 21; i++) {
            // Kinds 14, 16 and 19 get `ResponseEntity`, `ResponseSummary` and `ResponseRecord`,
            // and every other kind gets a list. `apply` must pass the input on and return exactly
            // that object.
            mapped[0] = i == 14 ? new ResponseEntity() : i == 16 ? new ResponseSummary()
                    : i == 19 ? new ResponseRecord() : List.of(i);
            Object value = List.of(-i);
            assertSame("" + i, mapped[0], new RouterConsumer(fn, i).apply(value));
            assertSame("" + i, value, got.get(got.size() - 1));
        }
        // `accept` is checked for kinds 0 to 29 and must pass each value to `fn` unchanged.
        for (int i = 0; i <= 29; i++) {
            got.clear();
            new RouterConsumer(fn, i).accept(i);
            assertEquals("" + i, List.of(i), got);
        }
    }

    @Test
    public void sessionClicksPickPrimaryOrSecondary() {
        var adapter = new SessionsListAdapter();
        view.setTag("book");
        // Kind 0 stores the tag as the primary selection, and kind 1 as the secondary.
        new SessionsClickListener(adapter, 0).onClick(view);
        assertEquals("book", adapter.primarySelected);
        view.setTag("info");
        new SessionsClickListener(adapter, 1).onClick(view);
        assertEquals("info", adapter.secondarySelected);
    }

    @Test
    public void smartModifierClicksChangeTheQuantity() {
        var fragment = new SmartModifierFragment(new Dialog(host));
        var data = new SmartModifierViewData();
        // Each row holds a kind and the quantity expected after its click, starting from 0. Kind 0
        // gives 1, kind 1 gives 2, kind 2 gives 1, kind 3 gives 0, and kind 2 at 0 stays at 0.
        int[][] kindAndQuantity = {{0, 1}, {1, 2}, {2, 1}, {3, 0}, {2, 0}};
        for (int[] row : kindAndQuantity) {
            new SmartModifierClickHandler(fragment, data, row[0]).onClick(view);
            assertEquals("" + row[0], row[1], data.quantity);
        }
        // Five clicks leave exactly one entry in `changed`, and it is this same data object.
        assertEquals(List.of(data), fragment.changed);
    }

    @Test
    public void shareImageCallbackCompletesItsShare() {
        for (int kind : new int[] {0, 1}) {
            var callback = new ShareImageCallback(new ShareImageViewModelImpl(), kind);
            // The callback gets an object built from the `Completable`'s emitter, and the test
            // passes only if the callback completes it, for both kinds.
            Completable.create(e -> callback.onAction(new io.reactivex.internal.operators.completable.b.a(e)))
                    .test().assertComplete();
        }
    }
}
