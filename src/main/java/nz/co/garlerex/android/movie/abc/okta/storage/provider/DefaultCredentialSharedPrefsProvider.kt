/*
 * Provides the injector with an encrypted SharedPreferences over the non-biometric preference
 * file, keyed by the default AES256-GCM master key. createSharedPreferences opens the file once.
 * On failure it discards what stands in the way, either the keystore entry and the file contents
 * or just the contents, and then opens it a second time. Every get() call repeats this work and
 * returns a new instance.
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

class DefaultCredentialSharedPrefsProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : Provider<SharedPreferences> {

    companion object {

        private const val NON_BIOMETRIC_FILE_NAME = "com.okta.sample.non_biometric.storage"

    }
    /**
     * The clear is committed synchronously so the reopen below cannot see stale encrypted entries
     * written under the old key.
     */
    @SuppressLint("ApplySharedPref")
    private fun createSharedPreferences(context: Context, fileName: String, spec: KeyGenParameterSpec): SharedPreferences {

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
            // Removing the alias forces MasterKeys.getOrCreate to make a new key, after which the
            // old ciphertext is unreadable and must go.
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeystore")
            keyStore.load(null)
            keyStore.deleteEntry(spec.keystoreAlias)

            /*
             * Drop the stored preferences so they can be recreated with the new master key.
             */
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit()

            return getEncryptedSharedPrefs(MasterKeys.getOrCreate(spec))
        } catch (e: Exception) {
            // Without a keystore error the key is kept and only the data is cleared; a failure on
            // this retry is not caught.
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit()

            return getEncryptedSharedPrefs(MasterKeys.getOrCreate(spec))
        }
    }

    override fun get(): SharedPreferences {
        return createSharedPreferences(context, NON_BIOMETRIC_FILE_NAME, MasterKeys.AES256_GCM_SPEC)
    }
}
