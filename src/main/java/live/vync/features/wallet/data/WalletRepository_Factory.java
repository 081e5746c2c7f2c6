/*
 * Supplies WalletRepository instances built from a WalletApi provider. The static create method
 * wraps the provider. Each get call resolves the API and passes it to newInstance, which
 * constructs a new repository every time.
 */
package live.vync.features.wallet.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.wallet.api.WalletApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WalletRepository_Factory implements Factory<WalletRepository> {
  private final Provider<WalletApi> apiProvider;

  private WalletRepository_Factory(Provider<WalletApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WalletRepository get() {
    return newInstance(apiProvider.get());
  }

  public static WalletRepository_Factory create(Provider<WalletApi> apiProvider) {
    return new WalletRepository_Factory(apiProvider);
  }

  // Can be used directly when a WalletApi is already at hand, without going through the provider.
  public static WalletRepository newInstance(WalletApi api) {
    return new WalletRepository(api);
  }
}
