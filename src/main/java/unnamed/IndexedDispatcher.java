/*
 * One class stands in for many small callbacks. Each instance carries a fixed index, and most
 * interface methods switch on it to forward arguments to a static handler, build a value, or read
 * from a registry. The same index means different things in different methods, so an instance only
 * makes sense for the interface it was created for. An index without its own case falls to that
 * switch's default branch. d creates new instances with indexes 15 and 16 as presentation
 * callbacks, and parseResponse turns an HTTP status, headers and body into typed results.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Pair;

import androidx.core.util.Supplier;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.urbanairship.UAirship;
import com.urbanairship.actions.WalletLoadingActivity;
import com.urbanairship.android.layout.display.DisplayException;
import com.urbanairship.iam.layout.AirshipLayoutDisplayAdapter;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;
import nz.co.garlerex.android.movie.abc.db.booking.BookingMigrator;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeTokenEntity;
import nz.co.garlerex.android.movie.abc.feature.ratings.RateMoviePresenterImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingSubmitResult;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.UpcomingBookingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowViewModel;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.LoyaltyMemberDetailsComponent;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardFilmFirstFragment;
import nz.co.garlerex.android.movie.abc.utils.ActivityResultState;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.FilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodEntity;

public final class IndexedDispatcher implements ComponentCreator,
        ValueMapper,
        ComponentProcessor,
        Transformer,
        ServiceModule,
        ResultHandler,
        ValueCallback,
        ResultTransformer,
        ResultCombiner,
        Supplier,
        ConfigProvider,
        DisplayPresentation.PresentationCallback,
        Selector,
        Formatter,
        AirshipLayoutDisplayAdapter.c {
    /**
     * Branch selector read by the switches. Index 1, for instance, returns
     * ExecutorsRegistrar.a.get() in createComponent but hands a Throwable to
     * BookingServiceImpl.handleError in accept.
     */
    public final int index;

    /**
     * Any int is accepted, and values without a matching case reach the default branches.
     */
    public IndexedDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object createComponent(ComponentLookup componentRegistry) {
        switch (this.index) {
            case 0:
                return AbtRegistrar.a(componentRegistry);
            case 1:
                return ExecutorsRegistrar.a.get();
            case 2:
                return ExecutorsRegistrar.c.get();
            case 3:
                return ExecutorsRegistrar.b.get();
            case 4: {
                com.google.common.base.Supplier<ScheduledExecutorService> executorHolder = ExecutorsRegistrar.a;
                return kotlin.Unit.INSTANCE;
            }
            case 5:
                return TransportRegistrar.a(componentRegistry);
            case 6:
                return FirebaseDynamicLinkRegistrar.a(componentRegistry);
            case 7:
                return FirebaseInstallationsRegistrar.a(componentRegistry);
            case 8:
                return FirebaseMessagingRegistrar.a(componentRegistry);
            case 9:
                return FirebasePerfRegistrar.a(componentRegistry);
            default: {
                // The set is looked up on every call, while the holder below is created once and
                // shared by all injectors.
                Set set = componentRegistry.setOf(DependencyFactory.forClass(EventSubscriber.class));
                // Lazily creates the shared holder with double-checked locking
                SingletonHolder holder = SingletonHolder.instance;
                if (holder == null) {
                    // Locking on the class and checking again inside stops two racing threads from
                    // both creating a holder. Without the second check, a thread that waited on
                    // the lock would replace the holder the first thread stored.
                    synchronized (SingletonHolder.class) {
                        holder = SingletonHolder.instance;
                        if (holder == null) {
                            holder = new SingletonHolder();
                            SingletonHolder.instance = holder;
                        }
                    }
                }
                return new SetInjector(set, holder);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                BookingServiceImpl.handleResponse((LoyaltyMember) obj);
                return;
            case 1:
                BookingServiceImpl.handleError((Throwable) obj);
                return;
            case 2:
                ErrorLogger.log((Throwable) obj);
                return;
            case 3:
                ErrorLogger.log((Throwable) obj);
                return;
            case 4:
                NavigationControllerImpl.handleError((Throwable) obj);
                return;
            case 5:
                RatingServiceImpl.handleError((Throwable) obj);
                return;
            case 6:
                RatingServiceImpl.handleFailure((Throwable) obj);
                return;
            case 7:
                RatingServiceImpl.handleResponse((RatingResponse) obj);
                return;
            case 8:
                ErrorLogger.log((Throwable) obj);
                return;
            case 9:
                RatingServiceImpl.processResponse((RatingResponse) obj);
                return;
            case 10:
                ErrorLogger.log((Throwable) obj);
                return;
            case 11:
                ErrorLogger.log((Throwable) obj);
                return;
            case 12:
                PurchaseFlowActivity.handleError((Throwable) obj);
                return;
            case 13:
                PurchaseFlowViewModel.handleError((Throwable) obj);
                return;
            case 14:
                ForegroundActivity.handleError((Throwable) obj);
                return;
            case 15:
                MainActivity.handleError((Throwable) obj);
                return;
            case 16:
                SettingsActivity.SettingsFragment.handleError((Throwable) obj);
                return;
            case 17:
                LoyaltyMemberDetailsComponent.handleError((Throwable) obj);
                return;
            case 18:
                LoyaltyMemberDetailsComponent.handleResponse((LoyaltyMember) obj);
                return;
            case 19:
                ErrorLogger.log((Throwable) obj);
                return;
            case 20:
                ErrorLogger.log((Throwable) obj);
                return;
            case 21:
                ShareImageViewModelImpl.handleResult(obj);
                return;
            case 22:
                ErrorLogger.log((Throwable) obj);
                return;
            default:
                WizardFilmFirstFragment.handleError((Throwable) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return new Pair((List) obj, (List) obj2);
            case 1:
                return SelectedConcessions.mergeMaps((Map) obj, (Map) obj2);
            case 2:
                return SelectedConcessions.fromList((List) obj, (Map) obj2);
            case 3:
                return RefundViewModelImpl.buildState((Booking) obj, (List) obj2);
            default:
                // Arguments arrive as name then Uri, but createInvite takes the Uri first, so the
                // order is swapped here.
                String cardHolderName = (String) obj;
                return InviteViewModelImpl.createInvite((Uri) obj2, cardHolderName);
        }
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 7:
                return UAirship.j().t;
            case 8:
                return UAirship.j().j;
            case 9:
                return UAirship.j().k;
            case 10:
                return UAirship.j().t;
            case 11: {
                com.urbanairship.channel.a channel = UAirship.j().i;
                return new ChannelBinding(channel, channel.l);
            }
            case 12: {
                com.urbanairship.contacts.a contact = UAirship.j().s;
                return new ContactBinding(contact, contact.h_2);
            }
            case 19: {
                com.urbanairship.push.b push = UAirship.j().h;
                Locale locale = UAirship.j().q.a();
                PackageInfo packageInfo = UAirship.d();
                // Falls back to an empty version name when packageInfo is null, so DeviceInfo
                // always receives a non-null string.
                return new DeviceInfo(packageInfo != null ? packageInfo.versionName : "", locale, push.n());
            }
            case 22:
                return com.urbanairship.automation.m.p();
            default:
                return UAirship.j().k;
        }
    }

    @Override
    public final Object create() {
        return new Instantiator();
    }

    /**
     * Accepts only version 1 or 2 payloads whose presentation is modal or banner, then picks a
     * callback by presentation type: index 15 for modal, 16 for banner. For example, a version 3
     * modal payload throws DisplayException, and so does a version 2 payload with any other
     * presentation; the message names the presentation.
     */
    public DisplayPresentation d(LayoutPayload payload) throws DisplayException {
        int version = payload.version;
        boolean valid = false;
        if (version >= 1 && version <= 2) {
            LayoutPresentation presentation = payload.presentation;
            if (presentation instanceof ModalLayoutPresentation || presentation instanceof BannerLayoutPresentation) {
                valid = true;
            }
        }
        // Read again here because the earlier variable is scoped to the if block.
        LayoutPresentation presentation = payload.presentation;
        if (!valid) {
            throw new DisplayException("Payload is not valid: " + presentation);
        }
        if (presentation instanceof ModalLayoutPresentation) {
            return new DisplayPresentation(payload, new IndexedDispatcher(15));
        }
        if (!(presentation instanceof BannerLayoutPresentation)) {
            throw new DisplayException("Presentation not supported: " + presentation);
        }
        return new DisplayPresentation(payload, new IndexedDispatcher(16));
    }

    @Override
    public final PendingTask then(Object obj) {
        return TaskFactory.forResult(null);
    }

    @Override
    public final Object onComplete(PendingTask task) {
        Object defaults = ConfigDefaults.INSTANCE;
        return 403;
    }

    @Override
    public final String get(String key) {
        return null;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0:
                return BraintreeKountServiceImpl.combine((Optional) obj, (Optional) obj2, (Optional) obj3);
            default:
                return RatingServiceImpl.combineResults((RatingSubmitResult) obj, (RatingSubmitResult) obj2, (RatingSubmitResult) obj3);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return BookingMigrator.recover((Throwable) obj);
            case 1:
                return NavigationControllerImpl.mapResultState((ActivityResultState) obj);
            case 2:
                return NavigationControllerImpl.mapActivityResult((ActivityResultState) obj);
            case 3:
                return NavigationControllerImpl.toResult((ActivityResultState) obj);
            case 4:
                return NavigationControllerImpl.convertResult((ActivityResultState) obj);
            case 5:
                return NavigationControllerImpl.mapNavigationResult((NavigationResult) obj);
            case 6:
                return NavigationControllerImpl.fromResultState((ActivityResultState) obj);
            case 7:
                return HomePageViewModelImpl.recover((Throwable) obj);
            case 8:
                return LoyaltyDetailsViewModelImpl.recover((Throwable) obj);
            case 9:
                return PaymentService.mapToken((BraintreeTokenEntity) obj);
            case 10:
                return BraintreeKountServiceImpl.recover((Throwable) obj);
            case 11:
                return BraintreeKountServiceImpl.recoverFailure((Throwable) obj);
            case 12:
                return RateMoviePresenterImpl.mapRequest((RatingRequest) obj);
            case 13:
                return RatingServiceImpl.mapRatings((List) obj);
            case 14:
                return UpcomingBookingServiceImpl.recover((Throwable) obj);
            case 15:
                return BookingConfirmationButtonBarViewModel.recover((Throwable) obj);
            case 16:
                // Arrays.asList returns a fixed-size list backed by the array, so adding or
                // removing elements throws UnsupportedOperationException.
                return Arrays.asList((FilmEntity[]) obj);
            case 17:
                return Arrays.asList((PaymentMethodEntity[]) obj);
            case 18:
                return Arrays.asList((BookingEntity[]) obj);
            default:
                return Arrays.asList((BookingEntity[]) obj);
        }
    }

    @Override
    public final Object parseResponse(int status, LinkedHashMap headers, String body) throws JsonException {
        int type = this.index;
        // Stays null unless the status is successful, and that null is what index 20 returns for a
        // failed response.
        String channelId = null;
        if (type != 13) {
            if (type == 14) {
                return new MapPayload(headers);
            }
            if (type == 20) {
                if (StatusCodes.isSuccessful(status)) {
                    channelId = JsonValue.o(body).m().opt("channel_id").t();
                }
                return channelId;
            } else if (type == 21) {
                return kotlin.Unit.INSTANCE;
            } else {
                if (type != 27) {
                    // Any index not handled above, and index 28 with an unsuccessful status, end
                    // here with null.
                    if (type != 28 || !StatusCodes.isSuccessful(status)) {
                        return null;
                    }
                    JsonObjectMap map = JsonValue.o(body).q();
                    return new Credentials(map.opt("user_id").t(), map.opt("password").t());
                } else if (StatusCodes.isSuccessful(status)) {
                    return JsonValue.o(body).m().opt("messages").p();
                } else {
                    return null;
                }
            }
        } else {
            int walletState = WalletLoadingActivity.d;
            // Integer division keeps the hundreds digit, so 301, 302 and 307 all give 3, while 200
            // gives 2 and yields null.
            if (status / 100 == 3) {
                // A LinkedHashMap lookup matches keys exactly and is case-sensitive, so only a key
                // spelled Location matches.
                return headers.get("Location");
            }
            return null;
        }
    }
}
