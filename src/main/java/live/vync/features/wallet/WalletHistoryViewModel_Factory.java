/*
 * Dagger factory for WalletHistoryViewModel: create wraps the WalletRepository provider. Each get
 * pulls a repository from it and builds a new view model through newInstance, which callers can
 * also use directly.
 */
package live.vync.features.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.wallet.data.WalletRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WalletHistoryViewModel_Factory implements Factory<WalletHistoryViewModel> {
  private final Provider<WalletRepository> repositoryProvider;

  private WalletHistoryViewModel_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletHistoryViewModel get() {
    // A new view model is built on every get; whether the repository is shared depends on its
    // provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static WalletHistoryViewModel_Factory create(Provider<WalletRepository> repositoryProvider) {
    return new WalletHistoryViewModel_Factory(repositoryProvider);
  }

  public static WalletHistoryViewModel newInstance(WalletRepository repository) {
    return new WalletHistoryViewModel(repository);
  }
}
