/*
 * Sets up the app when its process starts: onCreate stores the instance for getCurrent, builds the
 * Guice injector from AppModule, creates the Config from the build flavor and version name plus
 * the "config" shared preferences, registers ContextProvider for activity lifecycle callbacks,
 * asks Firebase Messaging for the push token for PushServiceImpl, then runs the config's key names
 * through a PredicateWrapper filter and two SelectingMapper stages. The injector must exist before
 * ContextProvider and PushServiceImpl are fetched from it, and config before the key stream reads
 * it. applyConfig writes one (name, value) pair into config.values.
 */
package nz.co.garlerex.android.movie.abc

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.google.inject.AbstractModule
import com.google.inject.Guice
import com.google.inject.Injector
import com.google.inject.Singleton
import io.reactivex.Observable
import java.util.UUID
import nz.co.garlerex.android.movie.abc.analytics.AnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.ContextProvider
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardServiceImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushServiceImpl
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.okta.storage.qualifiers.ApplicationContext
import nz.co.garlerex.android.movie.abc.permissions.PermissionManager
import nz.co.garlerex.android.movie.abc.permissions.PermissionManagerImpl
import nz.co.garlerex.android.movie.abc.service.NewMobileApiImpl
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2ApiImpl
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import unnamed.Config

class VistaApplication : Application() {
    lateinit var injector: Injector
    lateinit var config: Config

    override fun onCreate() {
        super.onCreate()
        // Set first so getCurrent returns this instance from here on.
        current = this
        // AppModule gets this instance so the Application and Context bindings resolve to it.
        injector = Guice.createInjector(AppModule(this))
        config = Config(mapOf<String, Any>("flavor" to BuildConfig.FLAVOR, "versionName" to BuildConfig.VERSION_NAME),
                getSharedPreferences("config", MODE_PRIVATE))
        // ContextProvider is @Singleton, so the instance registered here is the same one injected
        // wherever IContextProvider is asked for; that is how NavigationControllerImpl finds the
        // current activity.
        registerActivityLifecycleCallbacks(injector.getInstance(ContextProvider::class.java))
        // Firebase delivers the token asynchronously; the listener handed to registrationCallback
        // does nothing with the registration id.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(injector.getInstance(PushServiceImpl::class.java)
                .registrationCallback(object : PushService.OnPushNotificationRegisteredListener {
                    override fun onPushNotificationRegistered(registrationId: String) {}
                }))
        // toList takes a snapshot of the key names before the stream starts; with no scheduler
        // given, subscribe runs the whole chain on the main thread before onCreate returns.
        Observable.fromIterable(config.values.keys.toList())
                .filter(PredicateWrapper(config))
                .map(SelectingMapper(config, 0))
                .map(SelectingMapper(config, 1))
                .subscribe()
    }

    private class AppModule(private val app: VistaApplication) : AbstractModule() {
        override fun configure() {
            bind(Application::class.java).toInstance(app)
            bind(Context::class.java).toInstance(app)
            bind(Context::class.java).annotatedWith(ApplicationContext::class.java).toInstance(app)
            bind(PermissionManager::class.java).to(PermissionManagerImpl::class.java)
            bind(IContextProvider::class.java).to(ContextProvider::class.java)
            bind(NavigationController::class.java).to(NavigationControllerImpl::class.java)
            bind(PushService::class.java).to(PushServiceImpl::class.java)
            bind(IRatingSettingsService::class.java).to(UiFlowSettings::class.java)
            bind(GiftCardService::class.java).to(GiftCardServiceImpl::class.java)
            // Only this binding is scoped here, so every injection shares one repository; the
            // other bindings follow their implementation classes' own scope annotations, such as
            // @Singleton on ContextProvider and UiFlowSettings.
            bind(LoyaltyRepository::class.java).to(LoyaltyRepositoryImpl::class.java).`in`(Singleton::class.java)
            bind(LoyaltyV1Api::class.java).to(LoyaltyV1ApiImpl::class.java)
            bind(LoyaltyV2Api::class.java).to(LoyaltyV2ApiImpl::class.java)
            bind(NewMobileApi::class.java).to(NewMobileApiImpl::class.java)
            bind(IAnalyticsService::class.java).to(AnalyticsService::class.java)
        }
    }

    companion object {
        /**
         * Null until onCreate runs.
         */
        private var current: VistaApplication? = null

        @JvmStatic
        fun getCurrent(): VistaApplication? = current

        @JvmStatic
        fun generateUniqueId(): String = UUID.randomUUID().toString()

        /** Stores a setting's (name, override) pair in the config; the config is the result. */
        @JvmStatic
        fun applyConfig(entry: Any?, config: Config): Any? {
            // Throws ClassCastException if entry is not a Map.Entry or its key is not a String;
            // the value may be null.
            val (name, value) = entry as Map.Entry<*, *>
            // Overwrites any value already stored under name.
            config.values[name as String] = value
            // Returns the same Config it was given, now holding the value.
            return config
        }
    }
}
