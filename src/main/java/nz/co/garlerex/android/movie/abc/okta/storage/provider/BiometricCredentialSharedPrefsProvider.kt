/*
 * Supplies an encrypted SharedPreferences to the injector, backed by a preference file whose
 * master key is kept in the Android keystore. get() passes the non-biometric file name and the
 * default AES256-GCM master key spec to createSharedPreferences. That method tries to open the
 * file and, if opening throws, wipes the stored data and opens it once more. Each call to get()
 * builds a fresh instance, since nothing is cached here.
 */
package nz.co.garlerex.android.movie.abc.okta.storage.provider

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.inject.Inject
import com.google.inject.Provider
import java.security.KeyStore
import java.security.KeyStoreException
import nz.co.garlerex.android.movie.abc.okta.storage.qualifiers.ApplicationContext

class BiometricCredentialSharedPrefsProvider @Inject constructor(
        @ApplicationContext private val context: Context
) : Provider<SharedPreferences> {

    companion object {
        private const val USER_AUTHENTICATION_TIMEOUT_SECS = 10
        private const val BIOMETRIC_KEY_SIZE = 256

        /**
         * Biometric and non-biometric credentials are stored in separate preference files.
         */
        private const val BIOMETRIC_FILE_NAME = "com.okta.sample.biometric.storage"
        private const val NON_BIOMETRIC_FILE_NAME = "com.okta.sample.non_biometric.storage"
    }

    /**
     * commit() rather than apply() empties the file on disk before the retry reopens it; the
     * suppression silences the lint warning about that call.
     */
    @SuppressLint("ApplySharedPref")
    private fun createSharedPreferences(context: Context, fileName: String, spec: KeyGenParameterSpec): SharedPreferences {

        // Preference names are encrypted with AES256-SIV, which is deterministic so lookups by
        // name still work; values use AES256-GCM.
        val getEncryptedSharedPrefs = { masterKeyAlias: String ->
            EncryptedSharedPreferences.create(fileName,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }

        try {
            return getEncryptedSharedPrefs(MasterKeys.getOrCreate(spec))
        } catch (keyInvalidated: KeyStoreException) {
            // A KeyStoreException is treated as an unusable master key: its alias is deleted so
            // getOrCreate below generates a new key.
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeystore")
            keyStore.load(null)
            keyStore.deleteEntry(spec.keystoreAlias)

            /*
             * Drop the stored preferences so they can be recreated with the new master key.
             */
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit()

            return getEncryptedSharedPrefs(MasterKeys.getOrCreate(spec))
        } catch (e: Exception) {
            // Other failures keep the key but clear the file; if the second attempt throws too,
            // the exception reaches whoever called get().
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit()

            return getEncryptedSharedPrefs(MasterKeys.getOrCreate(spec))
        }
    }

    override fun get(): SharedPreferences {
        return createSharedPreferences(context, NON_BIOMETRIC_FILE_NAME, MasterKeys.AES256_GCM_SPEC)
    }


}
