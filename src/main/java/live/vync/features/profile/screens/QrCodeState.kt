/*
 * Holds the username for a QR code and prints it as QrCode(username).
 */
package live.vync.features.profile.screens

internal data class QrCodeState(
    val username: String,
) : ProfileCoroutineScope {
    override fun toString(): String = "QrCode(username=$username)"
}
