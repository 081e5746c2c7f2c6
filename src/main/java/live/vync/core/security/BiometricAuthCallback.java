package live.vync.core.security;

import kotlinx.coroutines.CancellableContinuation;
import java.util.concurrent.atomic.AtomicBoolean;


import androidx.biometric.BiometricPrompt;

/**
 * Resumes the continuation once, with the first terminal result the prompt reports.
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AtomicBoolean resumed;
    public final CancellableContinuation continuation;

    public BiometricAuthCallback(AtomicBoolean atomicBoolean, CancellableContinuation cancellableContinuation, BiometricAuthService biometricAuthService) {
        this.resumed = atomicBoolean;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // The flag is shared with the caller. Whichever of the success or error callbacks claims it first resumes the
        // continuation, and every later report is dropped, so it resumes at most once.
        if (this.resumed.compareAndSet(false, true)) {
            this.continuation.resumeWith(BiometricAuthSuccess.INSTANCE);
        }
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // Map the prompt's error code to an auth error.
        BiometricAuthError error;
        // Codes without a case map to Unknown.
        switch (errorCode) {
            case 1:
            case 11:
            case 12:
            case 14:
                error = BiometricAuthError.Unavailable;
                break;
            case 2:
            case 3:
                error = BiometricAuthError.Failed;
                break;
            case 7:
            case 9:
                error = BiometricAuthError.Lockout;
                break;
            case 5:
                error = BiometricAuthError.SystemCancelled;
                break;
            case 10:
            case 13:
                error = BiometricAuthError.Cancelled;
                break;
            default:
                error = BiometricAuthError.Unknown;
                break;
        }
        AuthFailure failure = new AuthFailure(error);
        // The failure is built before the check, so it is simply discarded when a result was
        // already delivered.
        if (this.resumed.compareAndSet(false, true)) {
            this.continuation.resumeWith(failure);
        }
    }
}
