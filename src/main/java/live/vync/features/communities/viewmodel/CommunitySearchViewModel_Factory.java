/*
 * Builds CommunitySearchViewModel instances for Dagger: create() wraps providers for a
 * CommunitiesRepository and a SavedStateHandle, and each get() call pulls values from both and
 * passes them to newInstance().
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
public final class CommunitySearchViewModel_Factory implements Factory<CommunitySearchViewModel> {
  private final Provider<CommunitiesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Private, so create() is the only way to obtain a factory.
  private CommunitySearchViewModel_Factory(Provider<CommunitiesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CommunitySearchViewModel get() {
    // Each call asks both providers again and returns a new view model; the repository comes first
    // to match the constructor's parameter order.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CommunitySearchViewModel_Factory create(
      Provider<CommunitiesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CommunitySearchViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  // Builds the view model straight from given dependencies, with no providers involved.
  public static CommunitySearchViewModel newInstance(CommunitiesRepository repository,
      SavedStateHandle savedStateHandle) {
    return new CommunitySearchViewModel(repository, savedStateHandle);
  }
}
