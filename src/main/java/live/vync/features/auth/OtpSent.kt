package live.vync.features.auth

/** OTP dispatched to [destination] over [channel]. */
data class OtpSent(
    val destination: String,
    val channel: OtpChannel,
    val purpose: OtpPurpose = OtpPurpose.LOGIN
) : AuthState()
