package live.vync.core.security

import android.util.Log
import kotlin.jvm.internal.Ref
import w.n_2
import w.t_2

class BiometricCancelAction(
    val promptRef: Ref.ObjectRef<t_2>,
) : (Throwable) -> Unit {
    /**
     * Cancels by looking up the fragment under the androidx.biometric tag; it only logs when the
     * fragment manager or that fragment is missing.
     */
    override fun invoke(err: Throwable) {
        val fragmentManager = promptRef.element.a
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
        } else {
            val existingBiometricFragment = fragmentManager.B("androidx.biometric.BiometricFragment") as n_2?
            if (existingBiometricFragment == null) {
                Log.e("BiometricPromptCompat","Unable to cancel authentication. BiometricFragment not found.")
            } else {
                existingBiometricFragment.f(3)
            }
        }
    }
}
