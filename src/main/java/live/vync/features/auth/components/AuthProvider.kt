package live.vync.features.auth.components

/** The outside sign-in services offered on the auth sheet. */
enum class AuthProvider {
    GOOGLE,
    APPLE,
}
