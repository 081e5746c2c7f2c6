package live.vync.features.wallet.data;

/**
 * No members; an implementing class takes on no contract.
 */
public interface WalletCache {}
