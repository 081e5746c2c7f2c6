/*
 * Declares an empty final class with no state and no behaviour.
 */
package live.social;

public final class ReservedTypeW {
}
