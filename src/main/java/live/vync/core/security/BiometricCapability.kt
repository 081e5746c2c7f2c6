/*
 * Records whether an authentication method is usable and, optionally, why not.
 */
package live.vync.core.security

data class BiometricCapability(
    val type: AuthMethod,
    val isAvailable: Boolean,
    val unavailableReason: String?,
)
