/*
 * Dagger factory that builds the rewards repository from three providers. create stores the
 * providers for the API, the DAO and the owner scope. get pulls one value from each provider and
 * passes them to newInstance, which calls the repository constructor. newInstance can also be
 * called directly with values already in hand.
 */
package live.vync.features.rewards.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.rewards.api.RewardsApi;
import live.vync.features.rewards.database.RewardsDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RewardsRepository_Factory implements Factory<RewardsRepository> {
    private final Provider<OwnerScope> ownerScopeProvider;
    private final Provider<RewardsApi> rewardsApiProvider;
    private final Provider<RewardsDao> rewardsDaoProvider;

    /**
     * Private, so instances come only through create.
     */
    private RewardsRepository_Factory(Provider<RewardsApi> rewardsApiProvider, Provider<RewardsDao> rewardsDaoProvider, Provider<OwnerScope> ownerScopeProvider) {
        this.rewardsApiProvider = rewardsApiProvider;
        this.rewardsDaoProvider = rewardsDaoProvider;
        this.ownerScopeProvider = ownerScopeProvider;
    }

    public static RewardsRepository_Factory create(Provider<RewardsApi> rewardsApiProvider, Provider<RewardsDao> rewardsDaoProvider, Provider<OwnerScope> ownerScopeProvider) {
        return new RewardsRepository_Factory(rewardsApiProvider, rewardsDaoProvider, ownerScopeProvider);
    }

    public static RewardsRepository newInstance(RewardsApi rewardsApi, RewardsDao rewardsDao, OwnerScope ownerScope) {
        return new RewardsRepository(rewardsApi, rewardsDao, ownerScope);
    }

    @Override
    public RewardsRepository get() {
        // The providers are queried on every get call, in API, DAO, owner-scope order. The factory
        // keeps no built repository, so each call returns a new one.
        return newInstance(this.rewardsApiProvider.get(), this.rewardsDaoProvider.get(), this.ownerScopeProvider.get());
    }
}
