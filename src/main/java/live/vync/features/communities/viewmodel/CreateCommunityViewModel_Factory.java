/*
 * Builds CreateCommunityViewModel instances for Dagger from three dependencies: the communities,
 * profile and media repositories. create() keeps one provider for each, and every get() call asks
 * all three in that order and passes the results to newInstance().
 */
package live.vync.features.communities.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateCommunityViewModel_Factory implements Factory<CreateCommunityViewModel> {
  private final Provider<CommunitiesRepository> communitiesRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  // Private, so create() is the only way to obtain a factory.
  private CreateCommunityViewModel_Factory(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    // Fields are final and set once here; the factory itself holds no view model.
    this.communitiesRepositoryProvider = communitiesRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public CreateCommunityViewModel get() {
    // Each call yields a new view model; the three providers are queried left to right, so
    // communities, then profile, then media.
    return newInstance(communitiesRepositoryProvider.get(), profileRepositoryProvider.get(), mediaRepositoryProvider.get());
  }

  public static CreateCommunityViewModel_Factory create(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new CreateCommunityViewModel_Factory(communitiesRepositoryProvider, profileRepositoryProvider, mediaRepositoryProvider);
  }

  // Constructs the view model directly from given repositories, without providers; the argument
  // order must match the view model's constructor.
  public static CreateCommunityViewModel newInstance(CommunitiesRepository communitiesRepository,
      ProfileRepository profileRepository, MediaRepository mediaRepository) {
    return new CreateCommunityViewModel(communitiesRepository, profileRepository, mediaRepository);
  }
}
