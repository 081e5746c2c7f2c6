/*
 * Builds ShareLinkResolver objects for Dagger from three providers: a rewards repository, remote
 * config and an auth repository. create stores the providers, and get reads one value from each
 * and passes them to newInstance, which calls the constructor in that same order.
 */
package live.vync.features.rewards.v2.share;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.rewards.v2.RewardsV2Repository;

/**
 * The Singleton scope is only metadata here: this factory keeps no instance, so every get() call
 * constructs a new resolver.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ShareLinkResolver_Factory implements Factory<ShareLinkResolver> {
  private final Provider<RewardsV2Repository> repositoryProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private ShareLinkResolver_Factory(Provider<RewardsV2Repository> repositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ShareLinkResolver get() {
    // The providers are read in constructor order on every call, so a provider that itself creates
    // objects supplies a new one each time.
    return newInstance(repositoryProvider.get(), remoteConfigProvider.get(), authRepositoryProvider.get());
  }

  public static ShareLinkResolver_Factory create(
      Provider<RewardsV2Repository> repositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ShareLinkResolver_Factory(repositoryProvider, remoteConfigProvider, authRepositoryProvider);
  }

  public static ShareLinkResolver newInstance(RewardsV2Repository repository,
      RemoteConfigService remoteConfig, AuthRepository authRepository) {
    return new ShareLinkResolver(repository, remoteConfig, authRepository);
  }
}
