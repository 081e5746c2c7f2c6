/*
 * Builds ExploreViewModel instances for Dagger, taking an ExploreRepository from the stored
 * provider. Callers get the factory through create. They then either call get, which resolves the
 * repository first, or call newInstance with a repository they already hold.
 */
package live.vync.features.explore.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.explore.repository.ExploreRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExploreViewModel_Factory implements Factory<ExploreViewModel> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private ExploreViewModel_Factory(Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public ExploreViewModel get() {
    // The provider is asked on every call, so each get builds a new view model around whatever
    // repository the provider returns.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static ExploreViewModel_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new ExploreViewModel_Factory(exploreRepositoryProvider);
  }

  public static ExploreViewModel newInstance(ExploreRepository exploreRepository) {
    return new ExploreViewModel(exploreRepository);
  }
}
