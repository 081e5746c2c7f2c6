/*
 * Builds FollowViewModel instances for Dagger from a ProfileRepository provider and a
 * SavedStateHandle provider. create stores both providers. Each get reads them once, repository
 * first, and passes the results to newInstance, which calls the constructor. So every get yields a
 * new view model, with a handle supplied by the bound provider.
 */
package live.vync.features.profile.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FollowViewModel_Factory implements Factory<FollowViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private FollowViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FollowViewModel get() {
    return newInstance(profileRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static FollowViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FollowViewModel_Factory(profileRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Usable without Dagger when both arguments are already at hand; the argument order follows the
   * constructor.
   */
  public static FollowViewModel newInstance(ProfileRepository profileRepository,
      SavedStateHandle savedStateHandle) {
    return new FollowViewModel(profileRepository, savedStateHandle);
  }
}
