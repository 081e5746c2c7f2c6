/*
 * Supplies UserProfileViewModel instances to Dagger from six providers: UserProfileRepository,
 * ProfileRepository, CommunityRepository, FeedRepository, FeedInteractionService and
 * SavedStateHandle. create stores the providers unchanged. Each get reads all six once, in that
 * order, and passes the results through newInstance to the constructor. So every get builds a
 * fresh view model with the handle its provider returns.
 */
package live.vync.features.profile.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.profile.repository.CommunityRepository;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.profile.repository.UserProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  /**
   * Holds the UserProfileRepository provider, matching the newInstance parameter named
   * profileRepository.
   */
  private final Provider<UserProfileRepository> profileRepositoryProvider;

  /**
   * Holds the ProfileRepository provider, matching the newInstance parameter named
   * restProfileRepository.
   */
  private final Provider<ProfileRepository> restProfileRepositoryProvider;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so factories come only from create, which takes the providers in the same order.
   */
  private UserProfileViewModel_Factory(Provider<UserProfileRepository> profileRepositoryProvider,
      Provider<ProfileRepository> restProfileRepositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.restProfileRepositoryProvider = restProfileRepositoryProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // Providers are read on every call; the two repository providers must stay in this order,
    // since the parameter types would reject a swap at compile time.
    return newInstance(profileRepositoryProvider.get(), restProfileRepositoryProvider.get(), communityRepositoryProvider.get(), feedRepositoryProvider.get(), feedInteractionServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static UserProfileViewModel_Factory create(
      Provider<UserProfileRepository> profileRepositoryProvider,
      Provider<ProfileRepository> restProfileRepositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UserProfileViewModel_Factory(profileRepositoryProvider, restProfileRepositoryProvider, communityRepositoryProvider, feedRepositoryProvider, feedInteractionServiceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model without providers from ready dependencies; the first parameter is the
   * UserProfileRepository and the second the ProfileRepository, as the constructor expects.
   */
  public static UserProfileViewModel newInstance(UserProfileRepository profileRepository,
      ProfileRepository restProfileRepository, CommunityRepository communityRepository,
      FeedRepository feedRepository, FeedInteractionService feedInteractionService,
      SavedStateHandle savedStateHandle) {
    return new UserProfileViewModel(profileRepository, restProfileRepository, communityRepository, feedRepository, feedInteractionService, savedStateHandle);
  }
}
