package live.vync.features.auth

/** A two-factor challenge is required. */
data class TwoFactorChallengeRequired(val twofaToken: String, val method: String) : AuthState()
