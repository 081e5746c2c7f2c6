/*
 * Builds NewsRepository objects in the same way: create stores a provider of NewsApi, and each get
 * takes a NewsApi from it and passes it to newInstance, which calls the NewsRepository
 * constructor.
 */
package live.vync.features.explore.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.explore.api.NewsApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<NewsApi> newsApiProvider;

  private NewsRepository_Factory(Provider<NewsApi> newsApiProvider) {
    this.newsApiProvider = newsApiProvider;
  }

  @Override
  public NewsRepository get() {
    // Keeps no instance between calls, so every call returns a new NewsRepository.
    return newInstance(newsApiProvider.get());
  }

  public static NewsRepository_Factory create(Provider<NewsApi> newsApiProvider) {
    return new NewsRepository_Factory(newsApiProvider);
  }

  public static NewsRepository newInstance(NewsApi newsApi) {
    return new NewsRepository(newsApi);
  }
}
