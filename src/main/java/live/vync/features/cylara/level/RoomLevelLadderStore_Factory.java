/*
 * Dagger factory that builds a RoomLevelLadderStore from a WalletRepository provider. Each get
 * asks the provider for a wallet and constructs a new store, and nothing is cached in this class.
 */
package live.vync.features.cylara.level;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.wallet.data.WalletRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RoomLevelLadderStore_Factory implements Factory<RoomLevelLadderStore> {
  private final Provider<WalletRepository> walletProvider;

  /**
   * Private, so instances come only from create.
   */
  private RoomLevelLadderStore_Factory(Provider<WalletRepository> walletProvider) {
    this.walletProvider = walletProvider;
  }

  @Override
  public RoomLevelLadderStore get() {
    return newInstance(walletProvider.get());
  }

  public static RoomLevelLadderStore_Factory create(Provider<WalletRepository> walletProvider) {
    return new RoomLevelLadderStore_Factory(walletProvider);
  }

  /**
   * Builds the store directly from a wallet, without going through the provider.
   */
  public static RoomLevelLadderStore newInstance(WalletRepository wallet) {
    return new RoomLevelLadderStore(wallet);
  }
}
