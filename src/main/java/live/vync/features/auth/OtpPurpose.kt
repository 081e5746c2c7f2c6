package live.vync.features.auth

/** What a one-time code confirms. The name travels in the "otp_verify" route and is read back with valueOf. */
enum class OtpPurpose {
    LOGIN,
    REGISTER,
    RESET,
    ADD_EMAIL,
    ADD_PHONE,
}
