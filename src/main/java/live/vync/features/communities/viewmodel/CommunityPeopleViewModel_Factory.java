/*
 * Builds CommunityPeopleViewModel for Dagger from three providers: the communities repository, the
 * auth repository and a SavedStateHandle. create keeps the providers without reading them. get
 * reads each one once per call and forwards the values to newInstance, which invokes the
 * constructor, so every get yields a new view model.
 */
package live.vync.features.communities.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.communities.repository.CommunitiesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommunityPeopleViewModel_Factory implements Factory<CommunityPeopleViewModel> {
  private final Provider<CommunitiesRepository> communitiesRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private CommunityPeopleViewModel_Factory(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.communitiesRepositoryProvider = communitiesRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CommunityPeopleViewModel get() {
    // Reads the providers in the constructor's order. If one throws, the view model is not built.
    return newInstance(communitiesRepositoryProvider.get(), authRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CommunityPeopleViewModel_Factory create(
      Provider<CommunitiesRepository> communitiesRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores the providers; nothing is fetched until get runs.
    return new CommunityPeopleViewModel_Factory(communitiesRepositoryProvider, authRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Takes ready dependencies. Any change to the constructor's parameters must be mirrored here and
   * in get.
   */
  public static CommunityPeopleViewModel newInstance(
      CommunitiesRepository communitiesRepository, AuthRepository authRepository,
      SavedStateHandle savedStateHandle) {
    return new CommunityPeopleViewModel(communitiesRepository, authRepository, savedStateHandle);
  }
}
