package live.vync.features.auth

import android.util.Patterns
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
 * Adds an email address to the signed-in account: sends a code to [email]; the code itself is
 * checked on the OTP screen (purpose ADD_EMAIL). A sent code starts a cooldown before the next send.
 */
@HiltViewModel
class AddEmailViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    val email = MutableStateFlow("")
    val error = MutableStateFlow<String?>(null)
    val loading = MutableStateFlow(false)
    val cooldownSeconds = MutableStateFlow(0)

    /** The address a code was last sent to; the screen moves on to the OTP step when it is set. */
    val otpSentTo = MutableStateFlow<String?>(null)

    private var cooldownJob: Job? = null

    val canSend: Boolean
        get() = !loading.value && cooldownSeconds.value == 0 && Patterns.EMAIL_ADDRESS.matcher(email.value.trim()).matches()

    fun sendOtp() {
        if (!canSend) return
        val address = email.value.trim().lowercase()
        loading.value = true
        error.value = null
        viewModelScope.launch {
            authRepository.sendAddEmailOtp(address)
                .onSuccess {
                    startCooldown()
                    otpSentTo.value = address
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
