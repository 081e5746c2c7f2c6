/*
 * Builds a FeedRepository from six providers. create keeps the providers in order, and get
 * resolves each one at call time and forwards the values to newInstance, which calls the
 * constructor. Values are resolved again on every get call, so this class caches nothing.
 */
package live.vync.features.home.repository;

import com.apollographql.apollo.ApolloClient;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.home.api.FeedApi;
import live.vync.features.home.database.FeedDao;
import live.vync.features.profile.api.ProfileApi;

/**
 * Dagger factory for FeedRepository. The two Apollo providers share the ApolloClient type, so only their
 * qualifiers and their position keep them apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"live.vync.core.di.ApolloModule.DiscoveryClient", "live.vync.core.di.ApolloModule.MonolithClient"})
@DaggerGenerated
public final class FeedRepository_Factory implements Factory<FeedRepository> {
    private final Provider<ApolloClient> discoveryApolloClientProvider;
    private final Provider<FeedApi> feedApiProvider;
    private final Provider<FeedDao> feedDaoProvider;
    private final Provider<ApolloClient> monolithApolloClientProvider;
    private final Provider<OwnerScope> ownerScopeProvider;
    private final Provider<ProfileApi> profileApiProvider;

    // Discovery comes before monolith. Swapping the two ApolloClient providers would still compile but hand
    // each client to the wrong parameter.
    private FeedRepository_Factory(Provider<FeedApi> feedApiProvider, Provider<FeedDao> feedDaoProvider, Provider<OwnerScope> ownerScopeProvider, Provider<ProfileApi> profileApiProvider, Provider<ApolloClient> discoveryApolloClientProvider, Provider<ApolloClient> monolithApolloClientProvider) {
        this.feedApiProvider = feedApiProvider;
        this.feedDaoProvider = feedDaoProvider;
        this.ownerScopeProvider = ownerScopeProvider;
        this.profileApiProvider = profileApiProvider;
        this.discoveryApolloClientProvider = discoveryApolloClientProvider;
        this.monolithApolloClientProvider = monolithApolloClientProvider;
    }

    @Override
    public FeedRepository get() {
        // Arguments follow the constructor order: feed api, feed dao, owner scope and profile api,
        // then the discovery client fifth and the monolith client sixth.
        return newInstance(this.feedApiProvider.get(), this.feedDaoProvider.get(), this.ownerScopeProvider.get(), this.profileApiProvider.get(), this.discoveryApolloClientProvider.get(), this.monolithApolloClientProvider.get());
    }

    // The parameters carry no names, so provider5 must be the discovery client and provider6 the
    // monolith client, matching the private constructor.
    public static FeedRepository_Factory create(Provider<FeedApi> provider, Provider<FeedDao> provider2, Provider<OwnerScope> provider3, Provider<ProfileApi> provider4, Provider<ApolloClient> provider5, Provider<ApolloClient> provider6) {
        return new FeedRepository_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    // The two ApolloClient parameters are told apart only by position: apolloClient goes fifth and
    // apolloClient2 sixth. Nothing checks that they are different clients.
    public static FeedRepository newInstance(FeedApi feedApi, FeedDao feedDao, OwnerScope ownerScope, ProfileApi profileApi, ApolloClient apolloClient, ApolloClient apolloClient2) {
        return new FeedRepository(feedApi, feedDao, ownerScope, profileApi, apolloClient, apolloClient2);
    }
}
