package nz.co.garlerex.android.movie.abc

import android.app.Application
import android.content.Context
import com.google.inject.AbstractModule
import com.google.inject.Guice
import com.google.inject.Injector
import io.reactivex.Observable
import java.util.UUID
import nz.co.garlerex.android.movie.abc.okta.storage.qualifiers.ApplicationContext
import unnamed.Config

class VistaApplication : Application() {
    lateinit var injector: Injector
    lateinit var config: Config

    override fun onCreate() {
        super.onCreate()
        current = this
        injector = Guice.createInjector(AppModule(this))
        config = Config(mapOf<String, Any>("flavor" to BuildConfig.FLAVOR, "versionName" to BuildConfig.VERSION_NAME),
                getSharedPreferences("config", MODE_PRIVATE))
        registerActivityLifecycleCallbacks(injector.getInstance(nz.co.garlerex.android.movie.abc.appservice.ContextProvider::class.java))
        // helpers: startup above this line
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
            bind(nz.co.garlerex.android.movie.abc.permissions.PermissionManager::class.java).to(nz.co.garlerex.android.movie.abc.permissions.PermissionManagerImpl::class.java)
            bind(nz.co.garlerex.android.movie.abc.appservice.IContextProvider::class.java).to(nz.co.garlerex.android.movie.abc.appservice.ContextProvider::class.java)
            bind(nz.co.garlerex.android.movie.abc.feature.application.NavigationController::class.java).to(nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl::class.java)
            bind(nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService::class.java).to(nz.co.garlerex.android.movie.abc.feature.pushnotification.PushServiceImpl::class.java)
            bind(nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService::class.java).to(nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings::class.java)
            bind(nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService::class.java).to(nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardServiceImpl::class.java)
            bind(nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository::class.java).to(nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl::class.java).`in`(com.google.inject.Singleton::class.java)
            bind(nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api::class.java).to(nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl::class.java)
            bind(nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api::class.java).to(nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2ApiImpl::class.java)
            bind(nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi::class.java).to(nz.co.garlerex.android.movie.abc.service.NewMobileApiImpl::class.java)
            bind(nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService::class.java).to(nz.co.garlerex.android.movie.abc.analytics.AnalyticsService::class.java)
            // helpers: bindings above this line
        }
    }

    companion object {
        private var current: VistaApplication? = null

        @JvmStatic
        fun getCurrent(): VistaApplication? = current

        @JvmStatic
        fun generateUniqueId(): String = UUID.randomUUID().toString()

        /** Stores a setting's (name, override) pair in the config; the config is the result. */
        @JvmStatic
        fun applyConfig(entry: Any?, config: Config): Any? {
            val (name, value) = entry as Map.Entry<*, *>
            config.values[name as String] = value
            return config
        }
    }
}
