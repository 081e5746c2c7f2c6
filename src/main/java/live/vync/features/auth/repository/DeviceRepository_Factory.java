/*
 * Builds DeviceRepository instances for Dagger from three providers: create stores them, and get
 * reads one value from each and passes them to newInstance, which calls the DeviceRepository
 * constructor. No instance is cached here, so every get call returns a new repository despite the
 * Singleton scope metadata.
 */
package live.vync.features.auth.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;
import live.vync.core.utils.DeviceInfoProvider;
import live.social.features.auth.api.DeviceApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Holds a Provider of DeviceInfoProvider even though the name lacks the Provider suffix.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private DeviceRepository_Factory(Provider<DeviceApi> deviceApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public DeviceRepository get() {
    // Resolves the API, storage and device info providers in that order; an exception from one
    // stops the rest, and no repository is built.
    return newInstance(deviceApiProvider.get(), storageManagerProvider.get(), deviceInfoProvider.get());
  }

  public static DeviceRepository_Factory create(Provider<DeviceApi> deviceApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new DeviceRepository_Factory(deviceApiProvider, storageManagerProvider, deviceInfoProvider);
  }

  public static DeviceRepository newInstance(DeviceApi deviceApi, StorageManager storageManager,
      DeviceInfoProvider deviceInfo) {
    return new DeviceRepository(deviceApi, storageManager, deviceInfo);
  }
}
