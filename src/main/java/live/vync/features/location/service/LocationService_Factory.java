/*
 * Supplies LocationService objects to Dagger. get() asks the held Context provider, which is
 * qualified as the application context, for a value on each call and builds a new service from it
 * with newInstance. No instance is cached here.
 */
package live.vync.features.location.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocationService_Factory implements Factory<LocationService> {
  private final Provider<Context> contextProvider;

  private LocationService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationService get() {
    // The context is fetched again on every call rather than stored.
    return newInstance(contextProvider.get());
  }

  public static LocationService_Factory create(Provider<Context> contextProvider) {
    return new LocationService_Factory(contextProvider);
  }

  /**
   * Builds a service directly from a context the caller already holds.
   */
  public static LocationService newInstance(Context context) {
    return new LocationService(context);
  }
}
