/*
 * Dagger factory that makes a ShopViewModel from a rewards repository provider: create stores the
 * provider, and each get() reads it once and builds a new view model through newInstance.
 */
package live.vync.features.rewards.v2.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.v2.RewardsV2Repository;

/**
 * Empty scope metadata marks an unscoped binding, so each get() returns a fresh view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  private final Provider<RewardsV2Repository> repositoryProvider;

  private ShopViewModel_Factory(Provider<RewardsV2Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShopViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ShopViewModel_Factory create(Provider<RewardsV2Repository> repositoryProvider) {
    return new ShopViewModel_Factory(repositoryProvider);
  }

  public static ShopViewModel newInstance(RewardsV2Repository repository) {
    return new ShopViewModel(repository);
  }
}
