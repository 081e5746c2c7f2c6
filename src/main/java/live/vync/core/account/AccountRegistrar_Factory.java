/*
 * Builds AccountRegistrar instances for Dagger from three providers: the roster store, the session
 * store and the removed-account data hook. create only wraps the providers. Nothing is resolved
 * until get runs, and get then pulls one value from each provider and passes them to newInstance.
 */
package live.vync.core.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope metadata describes the binding. This factory caches nothing itself, so a
 * fresh registrar comes from each get call.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AccountRegistrar_Factory implements Factory<AccountRegistrar> {
  private final Provider<AccountRosterStore> rosterStoreProvider;

  private final Provider<AccountSessionStore> sessionStoreProvider;

  private final Provider<RemovedAccountData> removedAccountDataProvider;

  /**
   * Private so callers must go through create, which keeps the provider order fixed.
   */
  private AccountRegistrar_Factory(Provider<AccountRosterStore> rosterStoreProvider,
      Provider<AccountSessionStore> sessionStoreProvider,
      Provider<RemovedAccountData> removedAccountDataProvider) {
    this.rosterStoreProvider = rosterStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.removedAccountDataProvider = removedAccountDataProvider;
  }

  /**
   * Resolves the providers in constructor order: roster, session, removed data. If any provider
   * throws, get throws and no registrar is built.
   */
  @Override
  public AccountRegistrar get() {
    return newInstance(rosterStoreProvider.get(), sessionStoreProvider.get(), removedAccountDataProvider.get());
  }

  public static AccountRegistrar_Factory create(Provider<AccountRosterStore> rosterStoreProvider,
      Provider<AccountSessionStore> sessionStoreProvider,
      Provider<RemovedAccountData> removedAccountDataProvider) {
    return new AccountRegistrar_Factory(rosterStoreProvider, sessionStoreProvider, removedAccountDataProvider);
  }

  /**
   * Calls the constructor directly without providers, so code outside the graph can build a
   * registrar. Its argument order must match the constructor.
   */
  public static AccountRegistrar newInstance(AccountRosterStore rosterStore,
      AccountSessionStore sessionStore, RemovedAccountData removedAccountData) {
    return new AccountRegistrar(rosterStore, sessionStore, removedAccountData);
  }
}
