/*
 * Builds CommunityDetailViewModel for Dagger from eight providers. They cover the communities,
 * feed, profile, messaging and media repositories, the feed interaction service, a StorageManager
 * and the SavedStateHandle. create stores the providers, get reads each one once per call and
 * passes the values to newInstance, which calls the constructor directly. Every get returns a new
 * view model, so state held inside it is not shared between calls unless its dependencies are
 * themselves shared.
 */
package live.vync.features.communities.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;
import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommunityDetailViewModel_Factory implements Factory<CommunityDetailViewModel> {
  private final Provider<CommunitiesRepository> communitiesRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * The SavedStateHandle comes from a provider like every other dependency, so get uses whatever
   * handle the provider supplies at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private CommunityDetailViewModel_Factory(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.communitiesRepositoryProvider = communitiesRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CommunityDetailViewModel get() {
    // Providers are read in constructor parameter order, from the communities repository to the
    // saved-state handle. An exception from any provider stops the build before the constructor
    // runs.
    return newInstance(communitiesRepositoryProvider.get(), feedRepositoryProvider.get(), feedInteractionServiceProvider.get(), profileRepositoryProvider.get(), messagingRepositoryProvider.get(), mediaRepositoryProvider.get(), storageManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static CommunityDetailViewModel_Factory create(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<StorageManager> storageManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    // Providers are only stored here; none is read until get is called.
    return new CommunityDetailViewModel_Factory(communitiesRepositoryProvider, feedRepositoryProvider, feedInteractionServiceProvider, profileRepositoryProvider, messagingRepositoryProvider, mediaRepositoryProvider, storageManagerProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from ready values without any provider. Adding or reordering a
   * constructor parameter requires changing this signature and the call in get together.
   */
  public static CommunityDetailViewModel newInstance(CommunitiesRepository communitiesRepository,
      FeedRepository feedRepository, FeedInteractionService feedInteractionService,
      ProfileRepository profileRepository, MessagingRepository messagingRepository,
      MediaRepository mediaRepository, StorageManager storageManager, SavedStateHandle savedStateHandle) {
    return new CommunityDetailViewModel(communitiesRepository, feedRepository, feedInteractionService, profileRepository, messagingRepository, mediaRepository, storageManager, savedStateHandle);
  }
}
