package live.vync.features.auth

/** How a phone number signs in: with its password, or with a code sent to it. */
enum class AuthMode {
    PASSWORD,
    OTP,
}
