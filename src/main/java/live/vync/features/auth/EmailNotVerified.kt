package live.vync.features.auth

/**
 * The email address has not been verified.
 * Contains the email that needs verification.
 */
data class EmailNotVerified(val email: String) : AuthState()
