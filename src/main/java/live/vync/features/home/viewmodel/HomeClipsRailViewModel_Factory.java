/*
 * A Dagger factory that builds a HomeClipsRailViewModel from one VideoFeedRepository provider.
 * create wraps the provider, and get resolves it and passes the result to newInstance.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.video.repository.VideoFeedRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeClipsRailViewModel_Factory implements Factory<HomeClipsRailViewModel> {
  private final Provider<VideoFeedRepository> videoFeedRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private HomeClipsRailViewModel_Factory(
      Provider<VideoFeedRepository> videoFeedRepositoryProvider) {
    this.videoFeedRepositoryProvider = videoFeedRepositoryProvider;
  }

  @Override
  public HomeClipsRailViewModel get() {
    // The provider is resolved on every call, and each call builds a new view model.
    return newInstance(videoFeedRepositoryProvider.get());
  }

  public static HomeClipsRailViewModel_Factory create(
      Provider<VideoFeedRepository> videoFeedRepositoryProvider) {
    return new HomeClipsRailViewModel_Factory(videoFeedRepositoryProvider);
  }

  public static HomeClipsRailViewModel newInstance(VideoFeedRepository videoFeedRepository) {
    return new HomeClipsRailViewModel(videoFeedRepository);
  }
}
