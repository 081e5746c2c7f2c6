/*
 * Assembles SettingsViewModel objects from six providers: profile, auth, CylaRaManager, livestream
 * mini-player, rewards and remote config. create stores them in six final fields. get pulls one
 * value from each and forwards them to newInstance, which calls the constructor. The same
 * parameter order runs through the constructor, create, get and newInstance. Every parameter has a
 * distinct type, so putting two of them out of order fails to compile rather than silently
 * swapping values.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.rewards.repository.RewardsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each of the six provider fields is final and set once in the constructor; the factory holds no
   * other state.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CylaRaManager> cylaRaManagerProvider;

  private final Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider;

  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private SettingsViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cylaRaManagerProvider = cylaRaManagerProvider;
    this.livestreamMiniPlayerManagerProvider = livestreamMiniPlayerManagerProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates the arguments left to right, so the six providers are called once each, in
    // declaration order, on every call. Each call therefore yields a new view model. If any
    // provider throws, no view model is built and the providers after it are not called.
    return newInstance(profileRepositoryProvider.get(), authRepositoryProvider.get(), cylaRaManagerProvider.get(), livestreamMiniPlayerManagerProvider.get(), rewardsRepositoryProvider.get(), remoteConfigServiceProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    return new SettingsViewModel_Factory(profileRepositoryProvider, authRepositoryProvider, cylaRaManagerProvider, livestreamMiniPlayerManagerProvider, rewardsRepositoryProvider, remoteConfigServiceProvider);
  }

  /**
   * Static and free of providers, so callers that already hold all six dependencies can build the
   * view model directly. The arguments go in the same order as the constructor's.
   */
  public static SettingsViewModel newInstance(ProfileRepository profileRepository,
      AuthRepository authRepository, CylaRaManager cylaRaManager,
      LivestreamMiniPlayerManager livestreamMiniPlayerManager,
      RewardsRepository rewardsRepository, RemoteConfigService remoteConfigService) {
    return new SettingsViewModel(profileRepository, authRepository, cylaRaManager, livestreamMiniPlayerManager, rewardsRepository, remoteConfigService);
  }
}
