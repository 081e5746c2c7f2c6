/*
 * Dagger factory for VideoFeedViewModel: create wraps four providers, and each get call pulls one
 * value from every provider and passes them to newInstance. newInstance calls the view model
 * constructor in video-feed, feed, interaction-service, auth order. The constructor is private, so
 * create is the way to obtain a factory; newInstance lets code build the view model directly from
 * ready instances.
 */
package live.vync.features.video.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.video.repository.VideoFeedRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoFeedViewModel_Factory implements Factory<VideoFeedViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<FeedRepository> feedRepositoryProvider;
  private final Provider<FeedInteractionService> feedInteractionServiceProvider;
  private final Provider<VideoFeedRepository> videoFeedRepositoryProvider;

  /**
   * Parameter order here differs from field declaration order. create, get and newInstance all use
   * this same order, and newInstance passes the values in it to VideoFeedViewModel's constructor.
   */
  private VideoFeedViewModel_Factory(Provider<VideoFeedRepository> videoFeedRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.videoFeedRepositoryProvider = videoFeedRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public live.vync.features.video.viewmodel.VideoFeedViewModel get() {
    // Every get asks each provider anew, so whether repositories are shared between view models is
    // decided by the providers' bindings, not here.
    return newInstance(videoFeedRepositoryProvider.get(), feedRepositoryProvider.get(), feedInteractionServiceProvider.get(), authRepositoryProvider.get());
  }

  public static VideoFeedViewModel_Factory create(
      Provider<VideoFeedRepository> videoFeedRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new VideoFeedViewModel_Factory(videoFeedRepositoryProvider, feedRepositoryProvider, feedInteractionServiceProvider, authRepositoryProvider);
  }

  public static VideoFeedViewModel newInstance(VideoFeedRepository videoFeedRepository,
      FeedRepository feedRepository, FeedInteractionService feedInteractionService,
      AuthRepository authRepository) {
    return new VideoFeedViewModel(videoFeedRepository, feedRepository, feedInteractionService, authRepository);
  }
}
