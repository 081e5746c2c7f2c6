/*
 * Creates PromoteViewModel instances for Dagger: on each get call it pulls a repository and an
 * uploader from their providers and passes them to newInstance.
 */
package live.vync.features.rewards.v2.promote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.v2.RewardsV2Repository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class PromoteViewModel_Factory implements Factory<PromoteViewModel> {
    private final Provider<PromoteUploader> uploaderProvider;
    private final Provider<RewardsV2Repository> repositoryProvider;

    /**
     * The repository provider comes first and the uploader second, matching both create and the
     * view model constructor, even though the fields are declared in the other order.
     */
    private PromoteViewModel_Factory(Provider<RewardsV2Repository> provider, Provider<PromoteUploader> provider2) {
        this.repositoryProvider = provider;
        this.uploaderProvider = provider2;
    }

    @Override
    public PromoteViewModel get() {
        return newInstance(this.repositoryProvider.get(), this.uploaderProvider.get());
    }

    public static PromoteViewModel_Factory create(Provider<RewardsV2Repository> provider, Provider<PromoteUploader> provider2) {
        return new PromoteViewModel_Factory(provider, provider2);
    }

    public static PromoteViewModel newInstance(RewardsV2Repository rewardsV2Repository, PromoteUploader promoteUploader) {
        return new PromoteViewModel(rewardsV2Repository, promoteUploader);
    }
}
