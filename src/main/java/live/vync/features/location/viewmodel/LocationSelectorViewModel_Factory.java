/*
 * Builds LocationSelectorViewModel objects from three providers: a repository, a service and an
 * application-qualified Context. The scope metadata has no value, so this binding carries no
 * scope. Each get() asks all three providers for fresh values and hands them to newInstance. The
 * static create and newInstance methods are the only entry points, because the constructor is
 * private.
 */
package live.vync.features.location.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.location.repository.LocationRepository;
import live.vync.features.location.service.LocationService;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocationSelectorViewModel_Factory implements Factory<LocationSelectorViewModel> {
  /**
   * These providers are held unresolved, so each view model gets whatever the providers return at
   * the time get() runs.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Parameter order is repository, service, context, and it matches the constructor of the view
   * model.
   */
  private LocationSelectorViewModel_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Context> contextProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationSelectorViewModel get() {
    // Java evaluates the arguments from left to right, so the repository provider runs first, then
    // the service, then the context. A provider that throws stops the later ones from running.
    return newInstance(locationRepositoryProvider.get(), locationServiceProvider.get(), contextProvider.get());
  }

  public static LocationSelectorViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Context> contextProvider) {
    return new LocationSelectorViewModel_Factory(locationRepositoryProvider, locationServiceProvider, contextProvider);
  }

  /**
   * Builds the view model straight from values that are already resolved, with no provider
   * involved.
   */
  public static LocationSelectorViewModel newInstance(LocationRepository locationRepository,
      LocationService locationService, Context context) {
    return new LocationSelectorViewModel(locationRepository, locationService, context);
  }
}
