/*
 * Declares an empty class whose instance is GiftFileLocator's Companion field.
 */
package live.vync.features.livestream.gift;

public final class GiftFileLocatorCompanion {}
