/*
 * Groups an IV, a public key and a message number together.
 */
package live.vync.features.messaging.database

data class EncryptionMetadata(
    val iv: String,
    val publicKey: String,
    val messageNumber: Int
)
