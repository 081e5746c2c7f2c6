/*
 * Dagger factory that builds a DataSaverManager from the application Context, a NetworkMonitor and
 * a StorageManager. create() keeps the three providers. Each get() reads them in constructor order
 * and passes the values to newInstance(), which invokes the constructor, so every get() returns a
 * new manager and nothing is cached in this class.
 */
package live.vync.core.media;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.network.NetworkMonitor;
import live.vync.core.storage.StorageManager;

/**
 * The ApplicationContext qualifier marks the Context dependency as the application-level binding
 * rather than an unqualified Context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataSaverManager_Factory implements Factory<DataSaverManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private DataSaverManager_Factory(Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public DataSaverManager get() {
    // Providers are read at call time, so get() uses whatever each binding supplies at that
    // moment.
    return newInstance(contextProvider.get(), networkMonitorProvider.get(), storageManagerProvider.get());
  }

  public static DataSaverManager_Factory create(Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new DataSaverManager_Factory(contextProvider, networkMonitorProvider, storageManagerProvider);
  }

  public static DataSaverManager newInstance(Context context, NetworkMonitor networkMonitor,
      StorageManager storageManager) {
    return new DataSaverManager(context, networkMonitor, storageManager);
  }
}
