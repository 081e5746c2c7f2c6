/*
 * Supplies DeviceSettingsViewModel objects to Dagger. A factory built by create keeps a
 * DeviceSettingsStore provider and an AppTextSizeManager provider. On each get() it asks both
 * providers for a value and hands the pair to newInstance, which calls the constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.settings.DeviceSettingsStore;
import live.vync.core.theme.AppTextSizeManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceSettingsViewModel_Factory implements Factory<DeviceSettingsViewModel> {
  private final Provider<DeviceSettingsStore> storeProvider;

  private final Provider<AppTextSizeManager> textSizeManagerProvider;

  private DeviceSettingsViewModel_Factory(Provider<DeviceSettingsStore> storeProvider,
      Provider<AppTextSizeManager> textSizeManagerProvider) {
    this.storeProvider = storeProvider;
    this.textSizeManagerProvider = textSizeManagerProvider;
  }

  @Override
  public DeviceSettingsViewModel get() {
    // The store is fetched before the text size manager because arguments are evaluated left to
    // right. No view model is cached, so each call returns a new one.
    return newInstance(storeProvider.get(), textSizeManagerProvider.get());
  }

  // This is the only public way to build the factory, since its constructor is private.
  public static DeviceSettingsViewModel_Factory create(
      Provider<DeviceSettingsStore> storeProvider,
      Provider<AppTextSizeManager> textSizeManagerProvider) {
    return new DeviceSettingsViewModel_Factory(storeProvider, textSizeManagerProvider);
  }

  public static DeviceSettingsViewModel newInstance(DeviceSettingsStore store,
      AppTextSizeManager textSizeManager) {
    return new DeviceSettingsViewModel(store, textSizeManager);
  }
}
