/*
 * A Dagger factory for EditPostViewModel that holds one provider per dependency. Each get call
 * pulls a value from every provider and builds a new view model through newInstance. The
 * constructor is private, so instances come from create.
 */
package live.vync.features.home.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.mentions.MentionFetcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditPostViewModel_Factory implements Factory<EditPostViewModel> {
    private final Provider<FeedRepository> repositoryProvider;
    private final Provider<FeedInteractionService> interactionsProvider;
    private final Provider<MentionFetcher> mentionSourceProvider;

    @Override
    public EditPostViewModel get() {
        // Providers are read in the order repository, interactions, mentions on every call.
        // Nothing is cached here, so each get returns a separate view model.
        return newInstance(this.repositoryProvider.get(), this.interactionsProvider.get(), this.mentionSourceProvider.get());
    }

    private EditPostViewModel_Factory(Provider<FeedRepository> $repo, Provider<FeedInteractionService> $interactions, Provider<MentionFetcher> $mentions) {
        this.repositoryProvider = $repo;
        this.interactionsProvider = $interactions;
        this.mentionSourceProvider = $mentions;
    }

    public static EditPostViewModel_Factory create(Provider<FeedRepository> $repo, Provider<FeedInteractionService> $interactions, Provider<MentionFetcher> $mentions) {
        return new EditPostViewModel_Factory($repo, $interactions, $mentions);
    }

    /**
     * Builds the view model directly from concrete dependencies, without going through providers.
     */
    public static EditPostViewModel newInstance(FeedRepository repository, FeedInteractionService interactions, MentionFetcher mentionSource) {
        return new EditPostViewModel(repository, interactions, mentionSource);
    }
}
