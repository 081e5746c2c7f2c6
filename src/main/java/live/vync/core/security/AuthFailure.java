/*
 * A BiometricAuthResult that carries the BiometricAuthError that ended an attempt; equality, hash
 * and text are based on that single error.
 */
package live.vync.core.security;

/**
 * The user failed or could not complete authentication.
 */
public final class AuthFailure extends BiometricAuthResult {
    public final BiometricAuthError error;

    public AuthFailure(BiometricAuthError error) {
        this.error = error;
    }

    public final BiometricAuthError getError() {
        return this.error;
    }

    public String toString() {
        return "Failure(error=" + this.error + ")";
    }

    public int hashCode() {
        return this.error.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Errors are compared with ==, so two failures are equal only when they hold the same
        // error instance.
        return (other instanceof AuthFailure) && this.error == ((AuthFailure) other).error;
    }
}
