/*
 * Dagger factory that makes a BoughtViewModel from a rewards repository provider: create stores
 * the provider, and each get() reads it once and constructs a new view model through newInstance.
 */
package live.vync.features.rewards.v2.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.v2.RewardsV2Repository;

/**
 * Empty scope metadata marks an unscoped binding, so nothing here reuses an earlier view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BoughtViewModel_Factory implements Factory<BoughtViewModel> {
  private final Provider<RewardsV2Repository> repositoryProvider;

  private BoughtViewModel_Factory(Provider<RewardsV2Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BoughtViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BoughtViewModel_Factory create(Provider<RewardsV2Repository> repositoryProvider) {
    return new BoughtViewModel_Factory(repositoryProvider);
  }

  public static BoughtViewModel newInstance(RewardsV2Repository repository) {
    return new BoughtViewModel(repository);
  }
}
