/*
 * Dagger factory that builds FeedInteractionService from three providers: a feed repository, a
 * feed DAO and an owner scope. create only stores the providers. get asks each provider for its
 * value on every call and passes the results to newInstance, the single place the constructor is
 * called. The singleton scope in the metadata is enforced by the component that wraps this
 * factory, not by the factory itself.
 */
package live.vync.features.home.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.home.database.FeedDao;
import live.vync.features.home.repository.FeedRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeedInteractionService_Factory implements Factory<FeedInteractionService> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedDao> feedDaoProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private FeedInteractionService_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedDao> feedDaoProvider, Provider<OwnerScope> ownerScopeProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedDaoProvider = feedDaoProvider;
    this.ownerScopeProvider = ownerScopeProvider;
  }

  @Override
  public FeedInteractionService get() {
    // Arguments follow the constructor's parameter order of repository, DAO and owner scope, and
    // changing that order here or in newInstance breaks the build or swaps nothing silently only
    // if the types differ.
    return newInstance(feedRepositoryProvider.get(), feedDaoProvider.get(), ownerScopeProvider.get());
  }

  public static FeedInteractionService_Factory create(
      Provider<FeedRepository> feedRepositoryProvider, Provider<FeedDao> feedDaoProvider,
      Provider<OwnerScope> ownerScopeProvider) {
    return new FeedInteractionService_Factory(feedRepositoryProvider, feedDaoProvider, ownerScopeProvider);
  }

  /**
   * Static so the service can be built from already-resolved dependencies without going through
   * providers.
   */
  public static FeedInteractionService newInstance(FeedRepository feedRepository, FeedDao feedDao,
      OwnerScope ownerScope) {
    return new FeedInteractionService(feedRepository, feedDao, ownerScope);
  }
}
