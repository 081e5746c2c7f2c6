/*
 * Declares an empty final class with no members; GiftTier exposes an instance of it as Companion.
 */
package live.vync.features.wallet.gifts;

public final class GiftTierCompanion {}
