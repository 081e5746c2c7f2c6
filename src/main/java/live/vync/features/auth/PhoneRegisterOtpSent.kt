package live.vync.features.auth

/** Phone-registration OTP dispatched. */
data class PhoneRegisterOtpSent(val phoneE164: String) : AuthState()
