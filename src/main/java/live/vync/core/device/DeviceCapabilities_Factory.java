/*
 * Dagger factory that builds a DeviceCapabilities from the application Context its provider
 * supplies. Each get() call constructs a fresh instance; the Singleton scope recorded in the
 * metadata is applied by the component that wraps this factory, not here.
 */
package live.vync.core.device;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DeviceCapabilities_Factory implements Factory<DeviceCapabilities> {
  private final Provider<Context> contextProvider;

  private DeviceCapabilities_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceCapabilities get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceCapabilities_Factory create(Provider<Context> contextProvider) {
    return new DeviceCapabilities_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context, bypassing the provider.
   */
  public static DeviceCapabilities newInstance(Context context) {
    return new DeviceCapabilities(context);
  }
}
