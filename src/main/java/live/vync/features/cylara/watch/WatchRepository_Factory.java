/*
 * Builds WatchRepository from a WatchApi provider. create wraps the provider, and get pulls an API
 * instance and constructs the repository through newInstance.
 */
package live.vync.features.cylara.watch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded as metadata here; get itself still constructs a new
 * repository on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WatchRepository_Factory implements Factory<WatchRepository> {
  private final Provider<WatchApi> watchApiProvider;

  private WatchRepository_Factory(Provider<WatchApi> watchApiProvider) {
    this.watchApiProvider = watchApiProvider;
  }

  @Override
  public WatchRepository get() {
    return newInstance(watchApiProvider.get());
  }

  public static WatchRepository_Factory create(Provider<WatchApi> watchApiProvider) {
    return new WatchRepository_Factory(watchApiProvider);
  }

  /**
   * Calls the constructor directly, so it has no scoping and no provider lookup.
   */
  public static WatchRepository newInstance(WatchApi watchApi) {
    return new WatchRepository(watchApi);
  }
}
