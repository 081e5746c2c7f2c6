/*
 * Declares an empty final class with no fields or methods.
 */
package live.social;

public final class ReservedTypeT {
}
