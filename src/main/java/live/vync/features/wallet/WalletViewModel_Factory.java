/*
 * Dagger factory for WalletViewModel: create wraps providers for the wallet repository, billing
 * manager and profile repository. Each get pulls one value from each and constructs a new view
 * model via newInstance in that order.
 */
package live.vync.features.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.wallet.billing.BillingManager;
import live.vync.features.wallet.data.WalletRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<BillingManager> billingProvider;
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<WalletRepository> repositoryProvider;

  /**
   * Fields are declared in a different order than these parameters; get and newInstance follow
   * this parameter order when calling WalletViewModel's constructor.
   */
  private WalletViewModel_Factory(Provider<WalletRepository> repositoryProvider,
      Provider<BillingManager> billingProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.billingProvider = billingProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public WalletViewModel get() {
    // Every get builds a fresh WalletViewModel; whether the three dependencies are shared depends
    // on each provider's binding.
    return newInstance(repositoryProvider.get(), billingProvider.get(), profileRepositoryProvider.get());
  }

  public static WalletViewModel_Factory create(Provider<WalletRepository> repositoryProvider,
      Provider<BillingManager> billingProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new WalletViewModel_Factory(repositoryProvider, billingProvider, profileRepositoryProvider);
  }

  public static WalletViewModel newInstance(WalletRepository repository,
      BillingManager billingManager, ProfileRepository profileRepository) {
    return new WalletViewModel(repository, billingManager, profileRepository);
  }
}
