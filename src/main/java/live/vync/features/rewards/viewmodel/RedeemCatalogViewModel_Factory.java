/*
 * Builds RedeemCatalogViewModel objects for Dagger: create stores a RewardsRepository provider,
 * each get call takes a repository from it, and newInstance passes that repository to the
 * constructor.
 */
package live.vync.features.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.repository.RewardsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RedeemCatalogViewModel_Factory implements Factory<RedeemCatalogViewModel> {
  /**
   * Queried anew on every get, so the provider's scoping decides repository sharing.
   */
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private RedeemCatalogViewModel_Factory(Provider<RewardsRepository> rewardsRepositoryProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  @Override
  public RedeemCatalogViewModel get() {
    return newInstance(rewardsRepositoryProvider.get());
  }

  public static RedeemCatalogViewModel_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    return new RedeemCatalogViewModel_Factory(rewardsRepositoryProvider);
  }

  /**
   * Static, so callers holding a repository can build a view model without a provider.
   */
  public static RedeemCatalogViewModel newInstance(RewardsRepository rewardsRepository) {
    return new RedeemCatalogViewModel(rewardsRepository);
  }
}
