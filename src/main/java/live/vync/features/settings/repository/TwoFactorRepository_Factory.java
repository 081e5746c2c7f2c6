/*
 * Dagger factory for TwoFactorRepository. The graph calls create once with an api provider; each
 * get then pulls an api from that provider and hands it to newInstance, which callers holding an
 * api can also use directly.
 */
package live.vync.features.settings.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.api.TwoFactorManagementApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwoFactorRepository_Factory implements Factory<TwoFactorRepository> {
  private final Provider<TwoFactorManagementApi> apiProvider;

  private TwoFactorRepository_Factory(Provider<TwoFactorManagementApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TwoFactorRepository get() {
    // The api is fetched on every call, so the provider decides whether repeated gets share one
    // api instance.
    return newInstance(apiProvider.get());
  }

  public static TwoFactorRepository_Factory create(
      Provider<TwoFactorManagementApi> apiProvider) {
    return new TwoFactorRepository_Factory(apiProvider);
  }

  public static TwoFactorRepository newInstance(TwoFactorManagementApi api) {
    return new TwoFactorRepository(api);
  }
}
