package live.vync.core.security

import kotlin.jvm.internal.Ref
import androidx.biometric.BiometricPrompt

class BiometricCancelAction(
    val promptRef: Ref.ObjectRef<BiometricPrompt>,
) : (Throwable) -> Unit {
    /** Cancels the prompt held in promptRef. */
    override fun invoke(err: Throwable) {
        promptRef.element.cancelAuthentication()
    }
}
