/*
 * Decodes the login reply into one shape that covers three outcomes: tokens with a user, an
 * account-restoration notice, or a two-factor challenge with its token and method.
 */
package live.social.features.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

/**
 * Every field is nullable and defaults to null, so keys that a given outcome leaves out decode as
 * null.
 */
@Serializable
data class LoginResponse(
    // حالت‌های معمولی (موفق یا ورود مستقیم)
    val message: String? = null,
    val access: String? = null,
    val refresh: String? = null,
    val user: User? = null,

    // حالت بازیابی حساب
    @SerialName("was_restored") val wasRestored: Boolean? = null,
    @SerialName("restoration_message") val restorationMessage: String? = null,

    // حالت 2FA
    @SerialName("twofa_required") val twofaRequired: Boolean? = null,
    @SerialName("twofa_token") val twofaToken: String? = null,
    val method: String? = null
)
