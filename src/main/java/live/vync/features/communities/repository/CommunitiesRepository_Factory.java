/*
 * Builds CommunitiesRepository instances for dependency injection. create stores four providers.
 * Each get call then pulls one value from every provider and passes them to newInstance, which
 * calls the repository constructor in the order API, DAO, Apollo client, owner scope. The class
 * annotations record singleton scope and the MonolithClient qualifier for the injector.
 */
package live.vync.features.communities.repository;

import com.apollographql.apollo.ApolloClient;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.communities.api.CommunitiesApi;
import live.vync.features.profile.database.CommunityDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("live.vync.core.di.ApolloModule.MonolithClient")
@DaggerGenerated
public final class CommunitiesRepository_Factory implements Factory<CommunitiesRepository> {
  private final Provider<CommunitiesApi> communitiesApiProvider;

  private final Provider<CommunityDao> communityDaoProvider;

  private final Provider<ApolloClient> monolithApolloClientProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private CommunitiesRepository_Factory(Provider<CommunitiesApi> communitiesApiProvider,
      Provider<CommunityDao> communityDaoProvider,
      Provider<ApolloClient> monolithApolloClientProvider,
      Provider<OwnerScope> ownerScopeProvider) {
    this.communitiesApiProvider = communitiesApiProvider;
    this.communityDaoProvider = communityDaoProvider;
    this.monolithApolloClientProvider = monolithApolloClientProvider;
    this.ownerScopeProvider = ownerScopeProvider;
  }

  @Override
  public CommunitiesRepository get() {
    // get does no caching: every call asks all four providers again and builds a new repository.
    // Any singleton behaviour has to come from whatever holds this factory.
    return newInstance(communitiesApiProvider.get(), communityDaoProvider.get(), monolithApolloClientProvider.get(), ownerScopeProvider.get());
  }

  /**
   * Takes the providers in the same order the constructor and newInstance use, so swapping two
   * arguments of the same type would compile silently.
   */
  public static CommunitiesRepository_Factory create(
      Provider<CommunitiesApi> communitiesApiProvider, Provider<CommunityDao> communityDaoProvider,
      Provider<ApolloClient> monolithApolloClientProvider,
      Provider<OwnerScope> ownerScopeProvider) {
    return new CommunitiesRepository_Factory(communitiesApiProvider, communityDaoProvider, monolithApolloClientProvider, ownerScopeProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a repository without any
   * providers.
   */
  public static CommunitiesRepository newInstance(CommunitiesApi communitiesApi,
      CommunityDao communityDao, ApolloClient monolithApolloClient, OwnerScope ownerScope) {
    return new CommunitiesRepository(communitiesApi, communityDao, monolithApolloClient, ownerScope);
  }
}
