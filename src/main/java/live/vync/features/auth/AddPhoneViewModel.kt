package live.vync.features.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.vync.features.auth.repository.AuthRepository

/**
 * Adds a phone number to the signed-in account: [countryCode] (dial code, picked with
 * [regionCode]) plus the digits of [phoneInput]; the code is checked on the OTP screen (purpose
 * ADD_PHONE). A sent code starts a cooldown before the next send.
 */
@HiltViewModel
class AddPhoneViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    val countryCode = MutableStateFlow("+91")
    val regionCode = MutableStateFlow("IN")
    val phoneInput = MutableStateFlow("")
    val error = MutableStateFlow<String?>(null)
    val loading = MutableStateFlow(false)
    val cooldownSeconds = MutableStateFlow(0)

    /** The number a code was last sent to; the screen moves on to the OTP step when it is set. */
    val otpSentTo = MutableStateFlow<String?>(null)

    private var cooldownJob: Job? = null

    /** The number as sent: dial code and digits, e.g. "+919876543210". */
    val fullNumber: String
        get() = countryCode.value + phoneInput.value

    val canSend: Boolean
        get() = !loading.value && cooldownSeconds.value == 0 && phoneInput.value.isNotEmpty()

    fun sendOtp() {
        if (!canSend) return
        val number = fullNumber
        loading.value = true
        error.value = null
        viewModelScope.launch {
            authRepository.sendAddPhoneOtp(number)
                .onSuccess {
                    startCooldown()
                    otpSentTo.value = number
                }
                .onFailure { error.value = it.message ?: "Could not send code" }
            loading.value = false
        }
    }

    /** Counts down [COOLDOWN_SECONDS] before another code may be sent. */
    fun startCooldown() {
        cooldownJob?.cancel()
        cooldownSeconds.value = COOLDOWN_SECONDS
        cooldownJob = viewModelScope.launch {
            while (cooldownSeconds.value > 0) {
                delay(1000)
                cooldownSeconds.value -= 1
            }
        }
    }

    private companion object {
        const val COOLDOWN_SECONDS = 60
    }
}
