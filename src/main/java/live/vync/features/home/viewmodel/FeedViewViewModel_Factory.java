/*
 * A Dagger factory that builds a FeedViewViewModel from seven injected dependencies. create wraps
 * the seven providers in a new factory. get resolves each provider and passes the results to
 * newInstance, which calls the view model's constructor directly. Each call to get builds a new
 * view model, because the factory keeps only providers and never an instance.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.RevealSeenStore;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.home.repository.CommentRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.mentions.MentionFetcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedViewViewModel_Factory implements Factory<FeedViewViewModel> {
  /**
   * These are stored providers, not resolved values, so no dependency is fetched until get runs.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<RevealSeenStore> revealSeenStoreProvider;

  private final Provider<MentionFetcher> mentionSourceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private FeedViewViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RevealSeenStore> revealSeenStoreProvider,
      Provider<MentionFetcher> mentionSourceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.revealSeenStoreProvider = revealSeenStoreProvider;
    this.mentionSourceProvider = mentionSourceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public FeedViewViewModel get() {
    // Java evaluates the arguments left to right, so the providers resolve in this order: feed,
    // comment, interaction service, media, reveal-seen store, mention source, auth. If any
    // provider throws, construction stops and no view model is returned.
    return newInstance(feedRepositoryProvider.get(), commentRepositoryProvider.get(), feedInteractionServiceProvider.get(), mediaRepositoryProvider.get(), revealSeenStoreProvider.get(), mentionSourceProvider.get(), authRepositoryProvider.get());
  }

  public static FeedViewViewModel_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RevealSeenStore> revealSeenStoreProvider,
      Provider<MentionFetcher> mentionSourceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new FeedViewViewModel_Factory(feedRepositoryProvider, commentRepositoryProvider, feedInteractionServiceProvider, mediaRepositoryProvider, revealSeenStoreProvider, mentionSourceProvider, authRepositoryProvider);
  }

  /**
   * The arguments are passed to the constructor by position, so any change to the constructor's
   * parameter list must be mirrored here and in create.
   */
  public static FeedViewViewModel newInstance(FeedRepository feedRepository,
      CommentRepository commentRepository, FeedInteractionService feedInteractionService,
      MediaRepository mediaRepository, RevealSeenStore revealSeenStore,
      MentionFetcher mentionSource, AuthRepository authRepository) {
    return new FeedViewViewModel(feedRepository, commentRepository, feedInteractionService, mediaRepository, revealSeenStore, mentionSource, authRepository);
  }
}
