/*
 * Builds BillingManager instances for the dependency-injection graph from four providers: gateway,
 * wallet repository, owner scope and coroutine scope. The static create method only stores the
 * providers and resolves none of them. Each get call resolves all four and passes them to
 * newInstance, which calls the constructor directly. The factory holds no built instance, so every
 * get call returns a new manager.
 */
package live.vync.features.wallet.billing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.wallet.data.WalletRepository;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BillingManager_Factory implements Factory<BillingManager> {
  private final Provider<BillingGateway> gatewayProvider;

  private final Provider<WalletRepository> repositoryProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private BillingManager_Factory(Provider<BillingGateway> gatewayProvider,
      Provider<WalletRepository> repositoryProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.gatewayProvider = gatewayProvider;
    this.repositoryProvider = repositoryProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public BillingManager get() {
    // Providers are resolved on every call, left to right, in the same order as the constructor's
    // parameters.
    return newInstance(gatewayProvider.get(), repositoryProvider.get(), ownerScopeProvider.get(), scopeProvider.get());
  }

  // Because the constructor is private, this is the only way to obtain a factory.
  public static BillingManager_Factory create(Provider<BillingGateway> gatewayProvider,
      Provider<WalletRepository> repositoryProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new BillingManager_Factory(gatewayProvider, repositoryProvider, ownerScopeProvider, scopeProvider);
  }

  // Static, so callers that already hold resolved dependencies can build a manager without
  // wrapping them in providers.
  public static BillingManager newInstance(BillingGateway gateway, WalletRepository repository,
      OwnerScope ownerScope, CoroutineScope scope) {
    return new BillingManager(gateway, repository, ownerScope, scope);
  }
}
