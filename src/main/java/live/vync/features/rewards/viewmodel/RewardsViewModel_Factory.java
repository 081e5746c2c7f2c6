/*
 * Builds RewardsViewModel objects for Dagger from three providers kept by create: each get call
 * fetches a RewardsRepository, a ProfileRepository and a RemoteConfigService, in that order
 * because Java evaluates arguments left to right, and newInstance passes all three to the
 * constructor.
 */
package live.vync.features.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.rewards.repository.RewardsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RewardsViewModel_Factory implements Factory<RewardsViewModel> {
  /**
   * Each of the three providers is asked on every get call, so provider scoping decides whether
   * view models share these objects.
   */
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  /**
   * Private, so instances come only through create.
   */
  private RewardsViewModel_Factory(Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public RewardsViewModel get() {
    return newInstance(rewardsRepositoryProvider.get(), profileRepositoryProvider.get(), remoteConfigServiceProvider.get());
  }

  public static RewardsViewModel_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    return new RewardsViewModel_Factory(rewardsRepositoryProvider, profileRepositoryProvider, remoteConfigServiceProvider);
  }

  /**
   * Static, so callers already holding all three dependencies can build a view model with no
   * providers involved.
   */
  public static RewardsViewModel newInstance(RewardsRepository rewardsRepository,
      ProfileRepository profileRepository, RemoteConfigService remoteConfigService) {
    return new RewardsViewModel(rewardsRepository, profileRepository, remoteConfigService);
  }
}
