/*
 * Dagger factory that builds DeviceInfoProvider from a Context provider: create wraps the provider
 * and get resolves it.
 */
package live.vync.core.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DeviceInfoProvider_Factory implements Factory<DeviceInfoProvider> {
    private final Provider<Context> contextProvider;

    private DeviceInfoProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public DeviceInfoProvider get() {
        // Each call asks the provider for a Context and makes a new DeviceInfoProvider; the
        // Singleton metadata is not enforced here, so any caching is up to whatever holds this
        // factory.
        return newInstance(this.contextProvider.get());
    }

    public static DeviceInfoProvider_Factory create(Provider<Context> contextProvider) {
        return new DeviceInfoProvider_Factory(contextProvider);
    }

    /**
     * Builds an instance directly from a Context already at hand, without going through a
     * provider.
     */
    public static DeviceInfoProvider newInstance(Context context) {
        return new DeviceInfoProvider(context);
    }
}
