/*
 * Builds DeviceSettingsStore objects for Dagger from a Context provider. create only wraps the
 * provider. Each get call asks the provider for a Context and passes it to newInstance, which
 * calls the store constructor directly.
 */
package live.vync.core.settings;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation "
})
public final class DeviceSettingsStore_Factory implements Factory<DeviceSettingsStore> {
  // Kept unresolved so the Context is fetched at each get call, not when the factory is created.
  private final Provider<Context> contextProvider;

  private DeviceSettingsStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceSettingsStore get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceSettingsStore_Factory create(Provider<Context> contextProvider) {
    return new DeviceSettingsStore_Factory(contextProvider);
  }

  public static DeviceSettingsStore newInstance(Context context) {
    return new DeviceSettingsStore(context);
  }
}
