/*
 * Supplies ProfileViewModel instances to Dagger from six providers: the profile, user-profile,
 * community and feed repositories, the feed interaction service and the user session service.
 * create stores the providers unchanged. Each get calls every provider once, in declaration order,
 * and hands the results to newInstance, which passes them to the ProfileViewModel constructor in
 * the same order. The view model is therefore new on each get, while whether its dependencies are
 * shared depends on how the providers are bound.
 */
package live.vync.features.profile.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.session.UserSessionService;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.profile.repository.CommunityRepository;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.profile.repository.UserProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  /**
   * Private, so factories come only from create.
   */
  private ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each provider is read on every call rather than cached here. Since all six parameter types
    // differ, a swapped argument fails to compile instead of silently mixing up dependencies.
    return newInstance(profileRepositoryProvider.get(), userProfileRepositoryProvider.get(), communityRepositoryProvider.get(), feedRepositoryProvider.get(), feedInteractionServiceProvider.get(), userSessionServiceProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, userProfileRepositoryProvider, communityRepositoryProvider, feedRepositoryProvider, feedInteractionServiceProvider, userSessionServiceProvider);
  }

  /**
   * Needs no providers, so code holding ready dependencies can build the view model directly. Its
   * parameter list must stay aligned with the ProfileViewModel constructor.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      UserProfileRepository userProfileRepository, CommunityRepository communityRepository,
      FeedRepository feedRepository, FeedInteractionService feedInteractionService,
      UserSessionService userSessionService) {
    return new ProfileViewModel(profileRepository, userProfileRepository, communityRepository, feedRepository, feedInteractionService, userSessionService);
  }
}
