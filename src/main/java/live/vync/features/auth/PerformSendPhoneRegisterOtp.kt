/*
 * Requests a registration OTP for a phone number and lowers _otpSent once the call returns. On
 * success it emits PhoneRegisterOtpSent; on failure it stores the error message.
 */
package live.vync.features.auth

private suspend fun AuthViewModel.performSendPhoneRegisterOtp(phone: String) {
    _otpSent.value = true
    _loginError.value = null
    val result = authRepository.sendPhoneRegisterOtp(phone)
    _otpSent.value = false
    result.fold(
        onSuccess = { response ->
            _appleLoginEvent.value =
                AppleLoginEvent.PhoneRegisterOtpSent(recipient = phone)
        },
        onFailure = { error ->
            _loginError.value = error.message
        }
    )
}
