/*
 * Requests a login OTP for a phone number and clears _otpSent once the repository call returns. On
 * success it emits an OtpSent event for that phone with the LOGIN purpose; on failure it stores
 * the error message.
 */
package live.vync.features.auth

private suspend fun AuthViewModel.performSendPhoneLoginOtp(phone: String) {
    _otpSent.value = true
    _loginError.value = null
    val result = authRepository.sendPhoneLoginOtp(phone)
    _otpSent.value = false
    result.fold(
        onSuccess = { response ->
            _appleLoginEvent.value =
                AppleLoginEvent.OtpSent(
                    recipient = phone,
                    channel = OtpChannel.PHONE,
                    purpose = OtpPurpose.LOGIN
                )
        },
        onFailure = { error ->
            _loginError.value = error.message
        }
    )
}
