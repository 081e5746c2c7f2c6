/*
 * Produces TrustedDevicesViewModel for Dagger from three dependencies: the two-factor repository,
 * a storage manager and a device info provider. create stores one Dagger provider per dependency,
 * and get resolves all three on every call and passes them to newInstance. newInstance calls the
 * view model constructor with them in that same order.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;
import live.vync.core.utils.DeviceInfoProvider;
import live.vync.features.settings.repository.TwoFactorRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrustedDevicesViewModel_Factory implements Factory<TrustedDevicesViewModel> {
  private final Provider<TwoFactorRepository> twoFactorRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * A Dagger provider whose get returns the DeviceInfoProvider dependency itself, not another
   * provider.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private TrustedDevicesViewModel_Factory(Provider<TwoFactorRepository> twoFactorRepositoryProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public TrustedDevicesViewModel get() {
    // Providers are queried in the order repository, storage, device info, and each call produces
    // a new view model.
    return newInstance(twoFactorRepositoryProvider.get(), storageManagerProvider.get(), deviceInfoProvider.get());
  }

  public static TrustedDevicesViewModel_Factory create(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new TrustedDevicesViewModel_Factory(twoFactorRepositoryProvider, storageManagerProvider, deviceInfoProvider);
  }

  /**
   * Static entry point that needs no factory instance; its argument order must match the
   * constructor.
   */
  public static TrustedDevicesViewModel newInstance(TwoFactorRepository twoFactorRepository,
      StorageManager storageManager, DeviceInfoProvider deviceInfoProvider) {
    return new TrustedDevicesViewModel(twoFactorRepository, storageManager, deviceInfoProvider);
  }
}
