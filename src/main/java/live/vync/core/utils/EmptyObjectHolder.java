/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package live.vync.core.utils;

public final class EmptyObjectHolder {
}
