/*
 * Builds CommunitiesViewModel instances for Dagger from five providers: the communities
 * repository, feed repository, feed interaction service, auth repository and community filters
 * store. create wraps the providers, get pulls one value from each and hands them to newInstance,
 * and newInstance calls the constructor directly. Each get call constructs a new view model.
 * Whether its dependencies are shared depends on how the providers are scoped.
 */
package live.vync.features.communities.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.CommunityFiltersStore;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.service.FeedInteractionService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommunitiesViewModel_Factory implements Factory<CommunitiesViewModel> {
  private final Provider<CommunitiesRepository> communitiesRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CommunityFiltersStore> communityFiltersStoreProvider;

  /**
   * Private, so instances come only through create.
   */
  private CommunitiesViewModel_Factory(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CommunityFiltersStore> communityFiltersStoreProvider) {
    this.communitiesRepositoryProvider = communitiesRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.communityFiltersStoreProvider = communityFiltersStoreProvider;
  }

  @Override
  public CommunitiesViewModel get() {
    // Providers are read in the constructor's parameter order. If any provider throws, no view
    // model is built.
    return newInstance(communitiesRepositoryProvider.get(), feedRepositoryProvider.get(), feedInteractionServiceProvider.get(), authRepositoryProvider.get(), communityFiltersStoreProvider.get());
  }

  public static CommunitiesViewModel_Factory create(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CommunityFiltersStore> communityFiltersStoreProvider) {
    // No provider is read here; values are fetched on each get call.
    return new CommunitiesViewModel_Factory(communitiesRepositoryProvider, feedRepositoryProvider, feedInteractionServiceProvider, authRepositoryProvider, communityFiltersStoreProvider);
  }

  /**
   * Takes ready dependencies with no provider involved, so it can build the view model outside the
   * Dagger graph. Its argument order must match the CommunitiesViewModel constructor.
   */
  public static CommunitiesViewModel newInstance(CommunitiesRepository communitiesRepository,
      FeedRepository feedRepository, FeedInteractionService feedInteractionService,
      AuthRepository authRepository, CommunityFiltersStore communityFiltersStore) {
    return new CommunitiesViewModel(communitiesRepository, feedRepository, feedInteractionService, authRepository, communityFiltersStore);
  }
}
