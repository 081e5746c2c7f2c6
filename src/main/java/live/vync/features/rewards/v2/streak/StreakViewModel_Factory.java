/*
 * Dagger factory that builds a StreakViewModel from a RewardsV2Repository provider. Instances come
 * only from create, because the constructor is private. Each get call reads the provider again and
 * builds a new view model through newInstance.
 */
package live.vync.features.rewards.v2.streak;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.v2.RewardsV2Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreakViewModel_Factory implements Factory<StreakViewModel> {
    private final Provider<RewardsV2Repository> repositoryProvider;

    private StreakViewModel_Factory(Provider<RewardsV2Repository> provider) {
        this.repositoryProvider = provider;
    }

    public static StreakViewModel_Factory create(Provider<RewardsV2Repository> provider) {
        return new StreakViewModel_Factory(provider);
    }

    @Override
    public StreakViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Static, so a view model can be built without a factory instance.
     */
    public static StreakViewModel newInstance(RewardsV2Repository rewardsV2Repository) {
        return new StreakViewModel(rewardsV2Repository);
    }
}
