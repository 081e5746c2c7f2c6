package live.vync.core.security

import androidx.biometric.BiometricPrompt
import kotlin.jvm.internal.Ref

class BiometricCancelAction(
    val promptRef: Ref.ObjectRef<BiometricPrompt>,
) : (Throwable?) -> Unit {
    /**
     * Cancels the prompt when the waiting coroutine is cancelled; the library only logs when its
     * fragment manager or fragment is gone.
     */
    override fun invoke(err: Throwable?) {
        promptRef.element?.cancelAuthentication()
    }
}
