/*
 * Builds RewardsPreferencesViewModel objects for Dagger from two providers kept by create: each
 * get call fetches a RewardsRepository and then a RewardsOnboardingStore, following left-to-right
 * argument order, and newInstance passes both to the constructor.
 */
package live.vync.features.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.RewardsOnboardingStore;
import live.vync.features.rewards.repository.RewardsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RewardsPreferencesViewModel_Factory implements Factory<RewardsPreferencesViewModel> {
  /**
   * Both providers are asked on every get call, so their scoping decides what view models share.
   */
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<RewardsOnboardingStore> onboardingStoreProvider;

  /**
   * Private, so instances come only through create.
   */
  private RewardsPreferencesViewModel_Factory(
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<RewardsOnboardingStore> onboardingStoreProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.onboardingStoreProvider = onboardingStoreProvider;
  }

  @Override
  public RewardsPreferencesViewModel get() {
    return newInstance(rewardsRepositoryProvider.get(), onboardingStoreProvider.get());
  }

  public static RewardsPreferencesViewModel_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<RewardsOnboardingStore> onboardingStoreProvider) {
    return new RewardsPreferencesViewModel_Factory(rewardsRepositoryProvider, onboardingStoreProvider);
  }

  /**
   * Static, so callers already holding both dependencies can skip the providers.
   */
  public static RewardsPreferencesViewModel newInstance(RewardsRepository rewardsRepository,
      RewardsOnboardingStore onboardingStore) {
    return new RewardsPreferencesViewModel(rewardsRepository, onboardingStore);
  }
}
