/*
 * Marker interface declaring no members; implementers gain only the shared type.
 */
package live.vync.features.wallet;

public interface WalletBanner {
}
