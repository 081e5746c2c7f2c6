/*
 * Builds CommunityModerationViewModel for Dagger from two providers: the communities repository
 * and a SavedStateHandle. create stores them, and get reads both on every call in constructor
 * order. The values go to newInstance, which calls the constructor, so each get returns a new view
 * model.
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
public final class CommunityModerationViewModel_Factory implements Factory<CommunityModerationViewModel> {
  private final Provider<CommunitiesRepository> communitiesRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so factories come only from create.
   */
  private CommunityModerationViewModel_Factory(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.communitiesRepositoryProvider = communitiesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CommunityModerationViewModel get() {
    // If either provider throws, no view model is built.
    return newInstance(communitiesRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CommunityModerationViewModel_Factory create(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CommunityModerationViewModel_Factory(communitiesRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Usable without providers. Its parameter order must follow the constructor's.
   */
  public static CommunityModerationViewModel newInstance(
      CommunitiesRepository communitiesRepository, SavedStateHandle savedStateHandle) {
    return new CommunityModerationViewModel(communitiesRepository, savedStateHandle);
  }
}
