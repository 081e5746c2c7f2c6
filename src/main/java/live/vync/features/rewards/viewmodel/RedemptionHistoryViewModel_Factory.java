/*
 * Builds RedemptionHistoryViewModel objects for Dagger: create keeps a RewardsRepository provider,
 * and every get call fetches a repository from it and passes it to newInstance, which calls the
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
public final class RedemptionHistoryViewModel_Factory implements Factory<RedemptionHistoryViewModel> {
  /**
   * Not resolved at construction but on each get, so provider scoping decides whether repositories
   * are shared.
   */
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  /**
   * Private, leaving create as the only way in.
   */
  private RedemptionHistoryViewModel_Factory(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  @Override
  public RedemptionHistoryViewModel get() {
    return newInstance(rewardsRepositoryProvider.get());
  }

  public static RedemptionHistoryViewModel_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    return new RedemptionHistoryViewModel_Factory(rewardsRepositoryProvider);
  }

  public static RedemptionHistoryViewModel newInstance(RewardsRepository rewardsRepository) {
    return new RedemptionHistoryViewModel(rewardsRepository);
  }
}
