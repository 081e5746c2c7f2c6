/*
 * Builds LeaderboardViewModel instances for injection. create wraps a repository provider, and
 * each get call pulls a repository from it and passes it to newInstance, so every get makes a new
 * view model.
 */
package live.vync.features.rewards.v2.leaderboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.v2.RewardsV2Repository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LeaderboardViewModel_Factory implements Factory<LeaderboardViewModel> {
  private final Provider<RewardsV2Repository> repositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private LeaderboardViewModel_Factory(Provider<RewardsV2Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static LeaderboardViewModel_Factory create(Provider<RewardsV2Repository> repositoryProvider) {
    return new LeaderboardViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model straight from a ready repository, without a provider.
   */
  public static LeaderboardViewModel newInstance(RewardsV2Repository repository) {
    return new LeaderboardViewModel(repository);
  }
}
