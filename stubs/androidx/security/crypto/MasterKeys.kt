// Stand-in for androidx.security.crypto.MasterKeys (security-crypto AAR is not served): without a hardware keystore, the
// master key named by the spec's alias is a random AES-256 key kept in the app's private preferences file below.
package androidx.security.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.spec.SecretKeySpec

object MasterKeys {
    private const val KEY_FILE = "__androidx_security_master_keys__"

    @JvmField
    val AES256_GCM_SPEC: KeyGenParameterSpec = KeyGenParameterSpec.Builder("_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

    @JvmStatic
    fun getOrCreate(spec: KeyGenParameterSpec): String = spec.keystoreAlias

    internal fun key(context: Context, alias: String): SecretKeySpec {
        val store = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE)
        val key = store.getString(alias, null)?.let { Base64.getDecoder().decode(it) }
                ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
                        .also { store.edit().putString(alias, Base64.getEncoder().encodeToString(it)).commit() }
        return SecretKeySpec(key, "AES")
    }
}
