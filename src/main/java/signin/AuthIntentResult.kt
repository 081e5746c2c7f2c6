package signin

/**
 * What the Apple sign-in callback URL carried, once its state has been checked.
 */
sealed interface AuthIntentResult {
    /** The state didn't match the started sign-in. */
    data object Ignored : AuthIntentResult

    data object Cancelled : AuthIntentResult

    data class ProviderError(val message: String?) : AuthIntentResult

    data class Success(
        val idToken: String,
        val fullName: String,
        val email: String,
        val authorizationCode: String,
    ) : AuthIntentResult
}
