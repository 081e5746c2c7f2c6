/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.livestream.gift;

public final class GiftEmptyHolder {
}
