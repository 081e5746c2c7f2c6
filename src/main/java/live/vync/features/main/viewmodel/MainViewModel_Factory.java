/*
 * Builds MainViewModel instances for Dagger from nine providers, one for each constructor
 * dependency. create() only stores the providers; each get() asks every provider for a value at
 * that moment and passes the nine results to newInstance(), which calls the MainViewModel
 * constructor. Whether a provider hands back a fresh or a shared dependency is up to that
 * provider.
 */
package live.vync.features.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;
import live.vync.features.auth.repository.DeviceRepository;
import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.explore.repository.ExploreRepository;
import live.vync.features.explore.repository.NewsRepository;
import live.vync.features.home.video.VideoPlayerFactory;
import live.vync.features.rewards.repository.RewardsRepository;
import live.vync.features.shorts.repository.ShortsFeedRepository;
import live.vync.features.video.repository.VideoFeedRepository;

/**
 * The empty scope and qualifier metadata mark the factory as unscoped and unqualified, so nothing
 * is cached here: each get() returns a new MainViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * The factory keeps providers rather than values, so dependencies are resolved on every get()
   * call and not once when the factory is built.
   */
  private final Provider<VideoFeedRepository> videoFeedRepositoryProvider;

  private final Provider<CommunitiesRepository> communitiesRepositoryProvider;

  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<ShortsFeedRepository> shortsFeedRepositoryProvider;

  private final Provider<VideoPlayerFactory> videoPlayerFactoryProvider;

  /**
   * Private, so instances come only from create(); the providers are stored as received, with no
   * null checks.
   */
  private MainViewModel_Factory(Provider<VideoFeedRepository> videoFeedRepositoryProvider,
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<ShortsFeedRepository> shortsFeedRepositoryProvider,
      Provider<VideoPlayerFactory> videoPlayerFactoryProvider) {
    this.videoFeedRepositoryProvider = videoFeedRepositoryProvider;
    this.communitiesRepositoryProvider = communitiesRepositoryProvider;
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.shortsFeedRepositoryProvider = shortsFeedRepositoryProvider;
    this.videoPlayerFactoryProvider = videoPlayerFactoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The argument order matches newInstance and the MainViewModel constructor. Each of the nine
    // slots has a different type, so a swap fails to compile. Adding a dependency means changing
    // the constructor, create(), this call and newInstance together.
    return newInstance(videoFeedRepositoryProvider.get(), communitiesRepositoryProvider.get(), exploreRepositoryProvider.get(), newsRepositoryProvider.get(), deviceRepositoryProvider.get(), rewardsRepositoryProvider.get(), storageManagerProvider.get(), shortsFeedRepositoryProvider.get(), videoPlayerFactoryProvider.get());
  }

  /**
   * Static wiring entry point that only constructs the factory, so no provider is called yet.
   */
  public static MainViewModel_Factory create(
      Provider<VideoFeedRepository> videoFeedRepositoryProvider,
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<ShortsFeedRepository> shortsFeedRepositoryProvider,
      Provider<VideoPlayerFactory> videoPlayerFactoryProvider) {
    return new MainViewModel_Factory(videoFeedRepositoryProvider, communitiesRepositoryProvider, exploreRepositoryProvider, newsRepositoryProvider, deviceRepositoryProvider, rewardsRepositoryProvider, storageManagerProvider, shortsFeedRepositoryProvider, videoPlayerFactoryProvider);
  }

  /**
   * Builds a MainViewModel from dependencies that are already resolved, without touching the
   * providers; get() goes through it, so construction happens in one place.
   */
  public static MainViewModel newInstance(VideoFeedRepository videoFeedRepository,
      CommunitiesRepository communitiesRepository, ExploreRepository exploreRepository,
      NewsRepository newsRepository, DeviceRepository deviceRepository,
      RewardsRepository rewardsRepository, StorageManager storageManager,
      ShortsFeedRepository shortsFeedRepository, VideoPlayerFactory videoPlayerFactory) {
    return new MainViewModel(videoFeedRepository, communitiesRepository, exploreRepository, newsRepository, deviceRepository, rewardsRepository, storageManager, shortsFeedRepository, videoPlayerFactory);
  }
}
