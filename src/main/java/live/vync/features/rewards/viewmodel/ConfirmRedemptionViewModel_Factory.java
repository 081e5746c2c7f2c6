/*
 * Builds ConfirmRedemptionViewModel objects for Dagger: create wraps a RewardsRepository provider,
 * and each get call pulls a repository from it and passes it to newInstance, which runs the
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
public final class ConfirmRedemptionViewModel_Factory implements Factory<ConfirmRedemptionViewModel> {
  /**
   * Asked on every get call, so its own scoping decides whether view models share a repository.
   */
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private ConfirmRedemptionViewModel_Factory(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  @Override
  public ConfirmRedemptionViewModel get() {
    return newInstance(rewardsRepositoryProvider.get());
  }

  public static ConfirmRedemptionViewModel_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    return new ConfirmRedemptionViewModel_Factory(rewardsRepositoryProvider);
  }

  public static ConfirmRedemptionViewModel newInstance(RewardsRepository rewardsRepository) {
    return new ConfirmRedemptionViewModel(rewardsRepository);
  }
}
