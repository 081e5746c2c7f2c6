/*
 * Builds LooksRepository from two providers. create stores a RewardsV2Repository provider and a
 * RemoteConfigService provider, and get pulls one instance from each and passes them to
 * newInstance. The factory itself makes a new repository on every get call.
 */
package live.vync.features.rewards.v2.looks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.rewards.v2.RewardsV2Repository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LooksRepository_Factory implements Factory<LooksRepository> {
  private final Provider<RewardsV2Repository> repositoryProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private LooksRepository_Factory(Provider<RewardsV2Repository> repositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public LooksRepository get() {
    // The repository provider is called first, then the remote config provider.
    return newInstance(repositoryProvider.get(), remoteConfigProvider.get());
  }

  public static LooksRepository_Factory create(
      Provider<RewardsV2Repository> repositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider) {
    return new LooksRepository_Factory(repositoryProvider, remoteConfigProvider);
  }

  /**
   * Builds the repository directly from ready instances, with no providers involved.
   */
  public static LooksRepository newInstance(RewardsV2Repository repository,
      RemoteConfigService remoteConfig) {
    return new LooksRepository(repository, remoteConfig);
  }
}
