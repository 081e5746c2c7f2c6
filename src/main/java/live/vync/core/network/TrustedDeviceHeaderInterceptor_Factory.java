/*
 * Dagger factory that builds TrustedDeviceHeaderInterceptor from a StorageManager and a
 * DeviceInfoProvider. The constructor is private, so create is the only way to obtain a factory.
 * Each get call pulls fresh values from both providers and constructs a new interceptor. Singleton
 * scope is recorded only as metadata here, and the component applies it.
 */
package live.vync.core.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;
import live.vync.core.utils.DeviceInfoProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrustedDeviceHeaderInterceptor_Factory implements Factory<TrustedDeviceHeaderInterceptor> {
  private final Provider<StorageManager> storageProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private TrustedDeviceHeaderInterceptor_Factory(Provider<StorageManager> storageProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.storageProvider = storageProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public TrustedDeviceHeaderInterceptor get() {
    // Dependencies are resolved on each get call rather than captured when the factory is built.
    return newInstance(storageProvider.get(), deviceInfoProvider.get());
  }

  public static TrustedDeviceHeaderInterceptor_Factory create(
      Provider<StorageManager> storageProvider, Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new TrustedDeviceHeaderInterceptor_Factory(storageProvider, deviceInfoProvider);
  }

  /**
   * Builds an interceptor from ready instances without going through the providers.
   */
  public static TrustedDeviceHeaderInterceptor newInstance(StorageManager storage,
      DeviceInfoProvider deviceInfoProvider) {
    return new TrustedDeviceHeaderInterceptor(storage, deviceInfoProvider);
  }
}
