/*
 * Builds ExploreRepository objects for dependency injection. create stores a provider of
 * ExploreApi, and get takes an ExploreApi from that provider and passes it to the repository
 * constructor through newInstance.
 */
package live.vync.features.explore.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.explore.api.ExploreApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExploreRepository_Factory implements Factory<ExploreRepository> {
  private final Provider<ExploreApi> exploreApiProvider;

  private ExploreRepository_Factory(Provider<ExploreApi> exploreApiProvider) {
    this.exploreApiProvider = exploreApiProvider;
  }

  @Override
  public ExploreRepository get() {
    // Keeps nothing between calls: each get asks the provider again and returns a new repository.
    return newInstance(exploreApiProvider.get());
  }

  public static ExploreRepository_Factory create(Provider<ExploreApi> exploreApiProvider) {
    return new ExploreRepository_Factory(exploreApiProvider);
  }

  /**
   * Builds a repository from an ExploreApi the caller already holds, without going through a
   * provider.
   */
  public static ExploreRepository newInstance(ExploreApi exploreApi) {
    return new ExploreRepository(exploreApi);
  }
}
