/*
 * Creates PollsViewModel instances from three providers: messaging repository, profile repository
 * and dismissed-banner store. A factory can only be made through create. Each get() asks every
 * provider for a value, in that fixed order, and passes them to newInstance, which calls the view
 * model constructor. Whether the values are new or shared depends on the providers.
 */
package live.vync.features.messaging.polls;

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
public final class PollsViewModel_Factory implements Factory<PollsViewModel> {
  /**
   * Each provider is read on every get(), not once when the factory is built.
   */
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DismissedBannerStore> dismissedBannersProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory.
   */
  private PollsViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DismissedBannerStore> dismissedBannersProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dismissedBannersProvider = dismissedBannersProvider;
  }

  @Override
  public PollsViewModel get() {
    // The arguments are evaluated left to right, so the messaging provider is called first, then
    // the profile provider, then the banner store.
    return newInstance(messagingRepositoryProvider.get(), profileRepositoryProvider.get(), dismissedBannersProvider.get());
  }

  public static PollsViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DismissedBannerStore> dismissedBannersProvider) {
    return new PollsViewModel_Factory(messagingRepositoryProvider, profileRepositoryProvider, dismissedBannersProvider);
  }

  /**
   * Builds a view model straight from the given dependencies, without any provider.
   */
  public static PollsViewModel newInstance(MessagingRepository messagingRepository,
      ProfileRepository profileRepository, DismissedBannerStore dismissedBanners) {
    return new PollsViewModel(messagingRepository, profileRepository, dismissedBanners);
  }
}
