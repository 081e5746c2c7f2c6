/*
 * Carries an error message string as one of the AuthState variants.
 */
package live.vync.features.auth

data class Error(val message: String) : AuthState()
