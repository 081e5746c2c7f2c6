/*
 * Declares an empty abstract class with no fields or methods.
 */
package live.vync.features.auth;

public abstract class AuthState {
}
