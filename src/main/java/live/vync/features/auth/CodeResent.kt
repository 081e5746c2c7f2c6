package live.vync.features.auth

/** OTP re-sent successfully. */
data class CodeResent(val message: String) : AuthState()
