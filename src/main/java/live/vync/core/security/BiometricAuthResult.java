package live.vync.core.security;

/**
 * Outcome of a biometric authentication attempt.
 */
public abstract class BiometricAuthResult {
}
