/*
 * Empty final class with no fields, methods or behavior.
 */
package live.social;

public final class PlaceholderF1 {
}
