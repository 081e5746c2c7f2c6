/*
 * Represents the two possible login results: issued tokens with the signed-in user, or a
 * two-factor challenge. Because the class is sealed, a when over it must handle both cases.
 */
package live.vync.features.auth.repository

import live.vync.features.auth.models.User

sealed class LoginOutcome {
    data class TokensIssued(
        val access: String,
        val refresh: String,
        val user: User,
        val message: String? = null,
        val wasRestored: Boolean? = null,
        val restorationMessage: String? = null
    ) : LoginOutcome()

    data class TwoFactorChallengeRequired(
        val twofaToken: String,
        val method: String
    ) : LoginOutcome()
}
