package live.vync.core.security

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import live.social.R

/** How the app lock can check the user. */
enum class AuthMethod { BIOMETRIC_OR_CREDENTIAL, NONE }

/** Why an authentication ended without success. AppLockStore reads the ordinals: 0 unavailable, 1-2 cancelled, 3-5 failed. */
enum class BiometricAuthError { Unavailable, Cancelled, SystemCancelled, Failed, Lockout, Unknown }

/** The user proved who they are. */
object BiometricAuthSuccess : BiometricAuthResult()

/** What turning the app lock on or off came to. */
enum class BiometricResult { Success, Unavailable, Cancelled, Failed }

/** The biometric (or device credential) check behind the app lock, over androidx.biometric. */
@Singleton
class BiometricAuthService @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val authenticators = BIOMETRIC_WEAK or DEVICE_CREDENTIAL

    fun checkAvailability(): BiometricCapability =
        when (val status = BiometricManager.from(context).canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricCapability(AuthMethod.BIOMETRIC_OR_CREDENTIAL, true, null)
            else -> BiometricCapability(AuthMethod.NONE, false, unavailableReason(status))
        }

    private fun unavailableReason(status: Int): String = when (status) {
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> "no_hardware"
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> "hardware_unavailable"
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> "none_enrolled"
        BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> "security_update_required"
        else -> "unsupported"
    }

    /** Shows the system prompt on [activity]; resumes once with the first terminal result. */
    suspend fun authenticate(activity: FragmentActivity, reason: String): BiometricAuthResult =
        suspendCancellableCoroutine { continuation ->
            val promptRef = Ref.ObjectRef<BiometricPrompt>()
            val callback = BiometricAuthCallback(AtomicBoolean(false), continuation, this)
            promptRef.element = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            continuation.invokeOnCancellation(BiometricCancelAction(promptRef))
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.app_lock_auth_reason))
                .setSubtitle(reason)
                .setAllowedAuthenticators(authenticators)
                .build()
            promptRef.element.authenticate(info)
        }
}
