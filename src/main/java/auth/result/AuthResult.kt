package auth.result

import live.vync.features.auth.models.User

/**
 * The outcome of a sign-in through an outside provider (Apple), handed from AppleAuthCallbacks to the screens.
 */
sealed interface AuthResult

/** Nothing to show: the attempt was cancelled or ignored. */
data object AuthNoOp : AuthResult

data class AuthFailed(val message: String) : AuthResult

data class TwoFactorRequired(val twoFactorToken: String, val method: String) : AuthResult

data class AuthSignedIn(
    val user: User,
    val wasRestored: Boolean?,
    val restorationMessage: String?,
) : AuthResult
