/*
 * Dagger Factory that builds ScheduledPostRepository from a ScheduledPostApi provider: create
 * wraps the provider, get pulls an api from it and hands it to newInstance, which calls the
 * constructor. get keeps no instance of its own, so each call asks the provider again and builds a
 * new repository.
 */
package live.vync.features.scheduled.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.scheduled.api.ScheduledPostApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ScheduledPostRepository_Factory implements Factory<ScheduledPostRepository> {
  private final Provider<ScheduledPostApi> apiProvider;

  /**
   * Private, so instances come only from create.
   */
  private ScheduledPostRepository_Factory(Provider<ScheduledPostApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ScheduledPostRepository get() {
    return newInstance(apiProvider.get());
  }

  public static ScheduledPostRepository_Factory create(Provider<ScheduledPostApi> apiProvider) {
    return new ScheduledPostRepository_Factory(apiProvider);
  }

  public static ScheduledPostRepository newInstance(ScheduledPostApi api) {
    return new ScheduledPostRepository(api);
  }
}
