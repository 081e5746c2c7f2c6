/*
 * Has no members, so it only gives implementing classes a common type.
 */
package live.vync.features.wallet;

public interface WalletHistoryState {
}
