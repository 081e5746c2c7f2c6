/*
 * Builds InviteViewModel objects for Dagger from three providers stored by create: each get call
 * pulls a RewardsRepository, a RewardsV2Repository and a RemoteConfigService, in that order since
 * Java evaluates arguments left to right, and passes them to newInstance, which runs the
 * constructor.
 */
package live.vync.features.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.rewards.repository.RewardsRepository;
import live.vync.features.rewards.v2.RewardsV2Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  /**
   * All three providers are asked again on every get call, so their scoping decides what view
   * models share.
   */
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<RewardsV2Repository> rewardsV2RepositoryProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  /**
   * Private, so instances come only through create.
   */
  private InviteViewModel_Factory(Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<RewardsV2Repository> rewardsV2RepositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.rewardsV2RepositoryProvider = rewardsV2RepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public InviteViewModel get() {
    return newInstance(rewardsRepositoryProvider.get(), rewardsV2RepositoryProvider.get(), remoteConfigProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<RewardsV2Repository> rewardsV2RepositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider) {
    return new InviteViewModel_Factory(rewardsRepositoryProvider, rewardsV2RepositoryProvider, remoteConfigProvider);
  }

  /**
   * Static, letting callers that already hold the three dependencies build a view model without
   * any provider.
   */
  public static InviteViewModel newInstance(RewardsRepository rewardsRepository,
      RewardsV2Repository rewardsV2Repository, RemoteConfigService remoteConfig) {
    return new InviteViewModel(rewardsRepository, rewardsV2Repository, remoteConfig);
  }
}
