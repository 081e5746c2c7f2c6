/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboDefaults {
}
