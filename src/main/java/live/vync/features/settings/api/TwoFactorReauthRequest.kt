/*
 * Reauthentication body where the password, the code, or both may be left null.
 */
package live.vync.features.settings.api

import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorReauthRequest(val password: String? = null, val code: String? = null)
