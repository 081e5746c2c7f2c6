/*
 * Supplies LocationRepository objects to Dagger through the Factory interface. get() asks the held
 * LocationApi provider for a value on every call and passes it to newInstance, which runs the
 * constructor. get() keeps no cache of its own, so each call builds a new repository.
 */
package live.vync.features.location.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.location.api.LocationApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<LocationApi> locationApiProvider;

  private LocationRepository_Factory(Provider<LocationApi> locationApiProvider) {
    this.locationApiProvider = locationApiProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(locationApiProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static LocationRepository_Factory create(Provider<LocationApi> locationApiProvider) {
    return new LocationRepository_Factory(locationApiProvider);
  }

  /**
   * Lets a caller that already has a LocationApi build a repository without going through any
   * provider.
   */
  public static LocationRepository newInstance(LocationApi locationApi) {
    return new LocationRepository(locationApi);
  }
}
