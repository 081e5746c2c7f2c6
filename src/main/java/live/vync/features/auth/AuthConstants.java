/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.auth;

public final class AuthConstants {
}
