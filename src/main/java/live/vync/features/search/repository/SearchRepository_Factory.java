/*
 * Builds SearchRepository instances for Dagger from a SearchApi provider. get() fetches an API
 * from the provider and hands it to newInstance, which calls the repository constructor. The
 * Singleton scope metadata marks the binding as singleton-scoped, but this factory itself keeps no
 * instance, and each get() builds a new one.
 */
package live.vync.features.search.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.search.api.SearchApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchApi> searchApiProvider;

  private SearchRepository_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(searchApiProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchApi> searchApiProvider) {
    return new SearchRepository_Factory(searchApiProvider);
  }

  public static SearchRepository newInstance(SearchApi searchApi) {
    return new SearchRepository(searchApi);
  }
}
