/*
 * Declares an empty interface with no members in the gifts package.
 */
package live.vync.features.wallet.gifts;

public interface GiftsContract {}
