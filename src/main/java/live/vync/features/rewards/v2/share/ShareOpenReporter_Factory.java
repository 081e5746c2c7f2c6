/*
 * Builds ShareOpenReporter objects for Dagger from four providers: a rewards repository, remote
 * config, an auth repository and a coroutine scope. create stores the providers, and get reads
 * each one once per call and passes the values to newInstance, which feeds the constructor.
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

import kotlinx.coroutines.CoroutineScope;

/**
 * Both annotations are metadata only; this factory caches nothing, so every get() call returns a
 * new reporter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ShareOpenReporter_Factory implements Factory<ShareOpenReporter> {
  private final Provider<RewardsV2Repository> repositoryProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Provider of the coroutine scope the reporter receives; like the others it is queried on each
   * get(), and no scope value is stored here.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private ShareOpenReporter_Factory(Provider<RewardsV2Repository> repositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<CoroutineScope> scopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ShareOpenReporter get() {
    // Java evaluates the four get() calls left to right, so a provider that throws stops
    // construction before any reporter exists.
    return newInstance(repositoryProvider.get(), remoteConfigProvider.get(), authRepositoryProvider.get(), scopeProvider.get());
  }

  /**
   * Wraps the providers without reading them; nothing is resolved until get() runs.
   */
  public static ShareOpenReporter_Factory create(
      Provider<RewardsV2Repository> repositoryProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<CoroutineScope> scopeProvider) {
    return new ShareOpenReporter_Factory(repositoryProvider, remoteConfigProvider, authRepositoryProvider, scopeProvider);
  }

  /**
   * Argument order must follow the ShareOpenReporter constructor, with the CoroutineScope value last.
   */
  public static ShareOpenReporter newInstance(RewardsV2Repository repository,
      RemoteConfigService remoteConfig, AuthRepository authRepository, CoroutineScope scope) {
    return new ShareOpenReporter(repository, remoteConfig, authRepository, scope);
  }
}
