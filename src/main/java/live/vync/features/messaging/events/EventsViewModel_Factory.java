/*
 * Dagger factory for EventsViewModel. create wraps three providers. Each get call pulls a value
 * from every provider and hands them to newInstance, which calls the constructor directly.
 */
package live.vync.features.messaging.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.DismissedBannerStore;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DismissedBannerStore> dismissedBannersProvider;

  /**
   * Private, so instances come only from create.
   */
  private EventsViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DismissedBannerStore> dismissedBannersProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dismissedBannersProvider = dismissedBannersProvider;
  }

  @Override
  public EventsViewModel get() {
    // The providers are queried on every call, so each get builds a new view model from what they
    // return at that moment. The argument order (messaging, profile, dismissed banners) matches
    // the constructor.
    return newInstance(messagingRepositoryProvider.get(), profileRepositoryProvider.get(), dismissedBannersProvider.get());
  }

  public static EventsViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DismissedBannerStore> dismissedBannersProvider) {
    return new EventsViewModel_Factory(messagingRepositoryProvider, profileRepositoryProvider, dismissedBannersProvider);
  }

  /**
   * Builds a view model from dependencies the caller has already resolved, without going through
   * any provider.
   */
  public static EventsViewModel newInstance(MessagingRepository messagingRepository,
      ProfileRepository profileRepository, DismissedBannerStore dismissedBanners) {
    return new EventsViewModel(messagingRepository, profileRepository, dismissedBanners);
  }
}
