package live.vync.features.auth

/** Where a one-time code is sent. The name travels in the "otp_verify" route and is read back with valueOf. */
enum class OtpChannel {
    EMAIL,
    PHONE,
}
