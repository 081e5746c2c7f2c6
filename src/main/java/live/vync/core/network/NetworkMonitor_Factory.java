/*
 * Dagger factory that builds NetworkMonitor from an application Context and a CoroutineScope. The
 * constructor is private, so instances come only from create. Each get call resolves both
 * providers again and constructs a new monitor. Singleton caching is left to the Dagger component
 * that uses this factory.
 */
package live.vync.core.network;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "javax.inject.Named"})
@DaggerGenerated
public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private NetworkMonitor_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Providers are read on every get call, not at construction, so a factory can be made before
    // its dependencies are ready.
    return newInstance(contextProvider.get(), applicationScopeProvider.get());
  }

  public static NetworkMonitor_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new NetworkMonitor_Factory(contextProvider, applicationScopeProvider);
  }

  // Direct construction path that skips the providers.
  public static NetworkMonitor newInstance(Context context, CoroutineScope applicationScope) {
    return new NetworkMonitor(context, applicationScope);
  }
}
