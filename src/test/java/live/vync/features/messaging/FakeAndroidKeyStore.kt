/*
 * Lets code that asks JCE for the "AndroidKeyStore" key store, or for an AES key generator from
 * that provider, run under Robolectric. install registers a provider under that name. Its key
 * store and its key generator both read and write one in-memory PKCS12 store held by this object.
 * A key generated with a KeyGenParameterSpec is saved under the spec's alias, so a later key-store
 * lookup by that alias finds it for the rest of the process. install has to run before the first
 * such lookup.
 */
package live.vync.features.messaging

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test helper: Robolectric has no "AndroidKeyStore", which the app's encrypted preferences open
 * (through StorageManager). This provider keeps AES keys in an in-memory JCE key store instead.
 */
object FakeAndroidKeyStore {
    /**
     * Loading with a null stream creates an empty store. Every FakeKeyStoreSpi instance and the
     * generator share it.
     */
    private val store: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }

    fun install() {
        // Skipped when a provider of that name is already registered, so calling install from
        // several test classes adds it once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(FakeProvider())
    }

    class FakeProvider : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
        init {
            // JCE creates these classes by name through their no-argument constructors, which is
            // why they are public nested classes.
            put("KeyStore.AndroidKeyStore", FakeKeyStoreSpi::class.java.name)
            put("KeyGenerator.AES", FakeAesKeyGenerator::class.java.name)
        }
    }

    class FakeKeyStoreSpi : KeyStoreSpi() {
        /**
         * A missing password becomes an empty one, matching the empty password the generator
         * stores keys under.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, password ?: CharArray(0))
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, password ?: CharArray(0), chain)
        /**
         * Only Key objects are kept; raw encoded keys and certificates are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = store.aliases()
        override fun engineContainsAlias(alias: String): Boolean = store.containsAlias(alias)
        override fun engineSize(): Int = store.size()
        override fun engineIsKeyEntry(alias: String): Boolean = store.isKeyEntry(alias)
        /**
         * No certificate entry can ever be stored, so this is always false.
         */
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing. A KeyStore must be loaded before use, and leaving load empty
         * keeps the shared entries instead of clearing them.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class FakeAesKeyGenerator : KeyGeneratorSpi() {
        private val aes = KeyGenerator.getInstance("AES")
        private var alias: String? = null

        /**
         * These inits leave the alias as it was, so a generator that was never given a spec
         * returns keys without saving them.
         */
        override fun engineInit(random: SecureRandom?) = aes.init(256)
        override fun engineInit(keysize: Int, random: SecureRandom?) = aes.init(keysize)
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter type fails this cast.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A spec whose size is not above zero falls back to 256 bits.
            aes.init(if (spec.keySize > 0) spec.keySize else 256)
        }

        override fun engineGenerateKey(): SecretKey {
            val key = aes.generateKey()
            // The key is saved before it is returned, so the caller's later getKey by that alias
            // finds it.
            alias?.let { store.setKeyEntry(it, key, CharArray(0), null) }
            return key
        }
    }
}
