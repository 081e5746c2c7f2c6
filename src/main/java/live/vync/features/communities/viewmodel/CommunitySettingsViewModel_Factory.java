/*
 * Builds CommunitySettingsViewModel instances for Dagger: create() stores providers for a
 * CommunitiesRepository and a SavedStateHandle, and each get() pulls values from both and hands
 * them to newInstance().
 */
package live.vync.features.communities.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.communities.repository.CommunitiesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommunitySettingsViewModel_Factory implements Factory<CommunitySettingsViewModel> {
  private final Provider<CommunitiesRepository> communitiesRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Private, so create() is the only way to obtain a factory.
  private CommunitySettingsViewModel_Factory(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.communitiesRepositoryProvider = communitiesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CommunitySettingsViewModel get() {
    // Every call re-queries both providers and builds a separate view model; whether the
    // repository is shared depends on its provider's binding.
    return newInstance(communitiesRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CommunitySettingsViewModel_Factory create(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CommunitySettingsViewModel_Factory(communitiesRepositoryProvider, savedStateHandleProvider);
  }

  // Constructs the view model directly from supplied dependencies, in the constructor's order:
  // repository first, then saved state.
  public static CommunitySettingsViewModel newInstance(CommunitiesRepository communitiesRepository,
      SavedStateHandle savedStateHandle) {
    return new CommunitySettingsViewModel(communitiesRepository, savedStateHandle);
  }
}
