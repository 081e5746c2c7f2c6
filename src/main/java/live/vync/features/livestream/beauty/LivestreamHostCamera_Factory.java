/*
 * Dagger factory that builds a LivestreamHostCamera from a beauty settings store, remote config
 * and device capabilities. create wraps the three providers in a new factory. Each get reads one
 * value from every provider and hands them, in that order, to newInstance, which calls the
 * constructor directly.
 */
package live.vync.features.livestream.beauty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.core.device.DeviceCapabilities;
import live.vync.core.media.beauty.BeautySettingsStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LivestreamHostCamera_Factory implements Factory<LivestreamHostCamera> {
  private final Provider<BeautySettingsStore> storeProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  private final Provider<DeviceCapabilities> deviceCapabilitiesProvider;

  /**
   * Private, so instances come only from create.
   */
  private LivestreamHostCamera_Factory(Provider<BeautySettingsStore> storeProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<DeviceCapabilities> deviceCapabilitiesProvider) {
    this.storeProvider = storeProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.deviceCapabilitiesProvider = deviceCapabilitiesProvider;
  }

  @Override
  public LivestreamHostCamera get() {
    // Providers are read on every call and nothing is kept here, so each get builds a new camera
    // object.
    return newInstance(storeProvider.get(), remoteConfigProvider.get(), deviceCapabilitiesProvider.get());
  }

  public static LivestreamHostCamera_Factory create(Provider<BeautySettingsStore> storeProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<DeviceCapabilities> deviceCapabilitiesProvider) {
    return new LivestreamHostCamera_Factory(storeProvider, remoteConfigProvider, deviceCapabilitiesProvider);
  }

  /**
   * Takes already-built dependencies, so a caller that holds them can skip the providers entirely.
   */
  public static LivestreamHostCamera newInstance(BeautySettingsStore store,
      RemoteConfigService remoteConfig, DeviceCapabilities deviceCapabilities) {
    return new LivestreamHostCamera(store, remoteConfig, deviceCapabilities);
  }
}
