package nz.co.garlerex.android.movie.abc.feature.featuremanager

import android.content.Context
import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.dataprovider.settings.appSettings

class FeatureManager @Inject constructor(private val context: Context) {
    enum class FeatureType { SOCIAL_SIGN_ON, AUTHENTICATION_V2 }

    /** Whether the feature is switched on in the app's settings (off by default). */
    fun getFeature(type: FeatureType): Single<Boolean> = Single.fromCallable { context.appSettings().getBoolean("feature_" + type.name, false) }
}
