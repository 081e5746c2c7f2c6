/*
 * Supplies FeedViewModel objects through Dagger's Factory interface from four dependencies: the
 * feed repository, the feed interaction service, the auth repository and a NetworkMonitor. create
 * stores the providers. get resolves all four on each call and passes them to newInstance, which
 * builds a new view model with the constructor.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.network.NetworkMonitor;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.service.FeedInteractionService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  // Private, so only create builds the factory. It resolves nothing, so building the factory has
  // no effect on the dependencies.
  private FeedViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public FeedViewModel get() {
    // Providers are queried left to right; any that throws stops construction, and the later ones
    // are not queried.
    return newInstance(feedRepositoryProvider.get(), feedInteractionServiceProvider.get(), authRepositoryProvider.get(), networkMonitorProvider.get());
  }

  public static FeedViewModel_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new FeedViewModel_Factory(feedRepositoryProvider, feedInteractionServiceProvider, authRepositoryProvider, networkMonitorProvider);
  }

  // Parameter order (repository, service, auth, monitor) must match the constructor; all four
  // types differ, so a mismatch fails to compile.
  public static FeedViewModel newInstance(FeedRepository feedRepository,
      FeedInteractionService feedInteractionService, AuthRepository authRepository,
      NetworkMonitor networkMonitor) {
    return new FeedViewModel(feedRepository, feedInteractionService, authRepository, networkMonitor);
  }
}
