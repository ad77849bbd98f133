// Stand-in for androidx.security.crypto.EncryptedSharedPreferences (security-crypto AAR is not served): keys are encrypted
// deterministically (AES-GCM with an HMAC-derived IV, SIV-like), values with AES-GCM under a random IV bound to the key;
// the file's own keys are stored in the file, wrapped by the master key, so opening fails when they can't be unwrapped.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptedSharedPreferences private constructor(private val prefs: SharedPreferences,
        private val keyKey: SecretKey, private val valueKey: SecretKey) : SharedPreferences {

    enum class PrefKeyEncryptionScheme { AES256_SIV }

    enum class PrefValueEncryptionScheme { AES256_GCM }

    private val listeners = mutableSetOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    private fun encryptKey(key: String): String {
        val iv = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(keyKey.encoded, "HmacSHA256")) }
                .doFinal(key.toByteArray()).copyOf(12)
        return seal(keyKey, key.toByteArray(), null, iv)
    }

    private fun read(key: String): Any? = prefs.getString(encryptKey(key), null)?.let { decode(String(open(valueKey, it, key))) }

    override fun getAll(): Map<String, *> = prefs.all.filterKeys { it != KEYSET }.entries.associate { (k, v) ->
        String(open(keyKey, k, null)).let { it to decode(String(open(valueKey, v as String, it))) }
    }

    /**
     * In this stub, a value stored under another type makes the cast throw ClassCastException,
     * while androidx returns the default; the other getters behave the same way.
     */
    override fun getString(key: String, defValue: String?) = read(key) as String? ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: Set<String>?) = read(key) as Set<String>? ?: defValues

    override fun getInt(key: String, defValue: Int) = read(key) as Int? ?: defValue

    override fun getLong(key: String, defValue: Long) = read(key) as Long? ?: defValue

    override fun getFloat(key: String, defValue: Float) = read(key) as Float? ?: defValue

    override fun getBoolean(key: String, defValue: Boolean) = read(key) as Boolean? ?: defValue

    override fun contains(key: String) = prefs.contains(encryptKey(key))

    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) { listeners.add(listener) }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) { listeners.remove(listener) }

    private inner class Editor : SharedPreferences.Editor {
        private val edits = LinkedHashMap<String, Any?>()
        private var clear = false

        private fun put(key: String, value: Any?) = apply { edits[key] = value }

        override fun putString(key: String, value: String?) = put(key, value)
        override fun putStringSet(key: String, values: Set<String>?) = put(key, values)
        override fun putInt(key: String, value: Int) = put(key, value)
        override fun putLong(key: String, value: Long) = put(key, value)
        override fun putFloat(key: String, value: Float) = put(key, value)
        override fun putBoolean(key: String, value: Boolean) = put(key, value)
        override fun remove(key: String) = put(key, null)
        override fun clear() = apply { clear = true }

        override fun commit() = write().commit().also { notifyListeners() }

        override fun apply() {
            write().apply()
            notifyListeners()
        }

        private fun write(): SharedPreferences.Editor {
            val editor = prefs.edit()
            if (clear) prefs.all.keys.filter { it != KEYSET }.forEach { editor.remove(it) }
            edits.forEach { (k, v) -> if (v == null) editor.remove(encryptKey(k)) else editor.putString(encryptKey(k), seal(valueKey, encode(v).toByteArray(), k)) }
            return editor
        }

        private fun notifyListeners() = edits.keys.forEach { k -> listeners.forEach { it.onSharedPreferenceChanged(this@EncryptedSharedPreferences, k) } }
    }

    companion object {
        private const val KEYSET = "__androidx_security_crypto_encrypted_prefs_keyset__"
        private val random = SecureRandom()

        @JvmStatic
        fun create(fileName: String, masterKeyAlias: String, context: Context,
                   keyScheme: PrefKeyEncryptionScheme, valueScheme: PrefValueEncryptionScheme): SharedPreferences {
            // keyScheme and valueScheme are not read in this stub, while androidx uses them to
            // pick the key templates for the two keysets.
            val masterKey = MasterKeys.key(context, masterKeyAlias)
            val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            val keys = prefs.getString(KEYSET, null)?.let { open(masterKey, it, fileName) }
                    ?: ByteArray(64).also { random.nextBytes(it) }
                            .also { prefs.edit().putString(KEYSET, seal(masterKey, it, fileName)).commit() }
            return EncryptedSharedPreferences(prefs, SecretKeySpec(keys, 0, 32, "AES"), SecretKeySpec(keys, 32, 32, "AES"))
        }

        private fun cipher(mode: Int, key: SecretKey, iv: ByteArray, aad: String?) = Cipher.getInstance("AES/GCM/NoPadding")
                .apply { init(mode, key, GCMParameterSpec(128, iv)); aad?.let { updateAAD(it.toByteArray()) } }

        private fun seal(key: SecretKey, plain: ByteArray, aad: String?, iv: ByteArray = ByteArray(12).also { random.nextBytes(it) }) =
                Base64.getEncoder().encodeToString(iv + cipher(Cipher.ENCRYPT_MODE, key, iv, aad).doFinal(plain))

        private fun open(key: SecretKey, sealed: String, aad: String?): ByteArray {
            val bytes = Base64.getDecoder().decode(sealed)
            return cipher(Cipher.DECRYPT_MODE, key, bytes.copyOf(12), aad).doFinal(bytes, 12, bytes.size - 12)
        }

        private fun encode(value: Any): String = when (value) {
            is Int -> "i$value"
            is Long -> "l$value"
            is Float -> "f$value"
            is Boolean -> "b$value"
            is Set<*> -> "S" + value.joinToString("\u0000")
            else -> "s$value"
        }

        private fun decode(text: String): Any = text.substring(1).let {
            when (text[0]) {
                'i' -> it.toInt()
                'l' -> it.toLong()
                'f' -> it.toFloat()
                'b' -> it.toBoolean()
                'S' -> if (it.isEmpty()) emptySet() else it.split('\u0000').toSet()
                else -> it
            }
        }
    }
}
