/*
 * Builds RewardsHomeViewModel instances for Dagger from two providers, one for RewardsV2Repository
 * and one for RewardsOnboardingStore. create wraps the providers. get reads both of them and
 * passes the results to newInstance, which calls the view model constructor directly.
 */
package live.vync.features.rewards.v2.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.RewardsOnboardingStore;
import live.vync.features.rewards.v2.RewardsV2Repository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RewardsHomeViewModel_Factory implements Factory<RewardsHomeViewModel> {
  private final Provider<RewardsV2Repository> repositoryProvider;

  private final Provider<RewardsOnboardingStore> onboardingStoreProvider;

  /**
   * Private, so instances come only from create.
   */
  private RewardsHomeViewModel_Factory(Provider<RewardsV2Repository> repositoryProvider,
      Provider<RewardsOnboardingStore> onboardingStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.onboardingStoreProvider = onboardingStoreProvider;
  }

  @Override
  public RewardsHomeViewModel get() {
    // Each call reads both providers again, the repository first and then the onboarding store,
    // and returns a new view model. Whether the dependencies are shared is up to those providers.
    return newInstance(repositoryProvider.get(), onboardingStoreProvider.get());
  }

  public static RewardsHomeViewModel_Factory create(
      Provider<RewardsV2Repository> repositoryProvider,
      Provider<RewardsOnboardingStore> onboardingStoreProvider) {
    return new RewardsHomeViewModel_Factory(repositoryProvider, onboardingStoreProvider);
  }

  public static RewardsHomeViewModel newInstance(RewardsV2Repository repository,
      RewardsOnboardingStore onboardingStore) {
    return new RewardsHomeViewModel(repository, onboardingStore);
  }
}
