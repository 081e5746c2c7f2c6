/*
 * Builds EditProfileViewModel instances for Dagger from two providers, one for ProfileRepository
 * and one for MediaRepository. create stores the providers. Each get asks both providers for an
 * instance and passes them, profile repository first, to newInstance, which calls the constructor.
 * The view model is new on every get, while whether the repositories are shared depends on the
 * providers.
 */
package live.vync.features.profile.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.MediaRepository;
import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private EditProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public EditProfileViewModel get() {
    return newInstance(profileRepositoryProvider.get(), mediaRepositoryProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new EditProfileViewModel_Factory(profileRepositoryProvider, mediaRepositoryProvider);
  }

  /**
   * Static, so code holding ready repositories can build the view model without providers; its
   * parameter order must match the constructor.
   */
  public static EditProfileViewModel newInstance(ProfileRepository profileRepository,
      MediaRepository mediaRepository) {
    return new EditProfileViewModel(profileRepository, mediaRepository);
  }
}
