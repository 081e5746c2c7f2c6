/*
 * Builds AddAccountCoordinator instances for Dagger from six providers: the add-account session
 * store, the account session and roster stores, the auth repository, the account registrar and a
 * clock. The clock is a Kotlin Function0 returning a Long, and the qualifier metadata marks it as
 * the AddAccountClock binding. Nothing is resolved until get runs, and each call then builds a new
 * coordinator.
 */
package live.vync.core.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

import live.vync.features.auth.repository.AuthRepository;

@QualifierMetadata("live.vync.core.account.AddAccountClock")
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AddAccountCoordinator_Factory implements Factory<AddAccountCoordinator> {
  /**
   * Provider for the AddAccountSessionStore, named as a marker store here; it is a different store
   * from the AccountSessionStore below.
   */
  private final Provider<AddAccountSessionStore> markerStoreProvider;

  private final Provider<AccountSessionStore> sessionStoreProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AccountRegistrar> registrarProvider;

  /**
   * The coordinator receives the function itself, not a timestamp, so it can read the current time
   * each time it invokes it.
   */
  private final Provider<Function0<Long>> nowProvider;

  private AddAccountCoordinator_Factory(Provider<AddAccountSessionStore> markerStoreProvider,
      Provider<AccountSessionStore> sessionStoreProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AccountRegistrar> registrarProvider,
      Provider<Function0<Long>> nowProvider) {
    this.markerStoreProvider = markerStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.rosterStoreProvider = rosterStoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.registrarProvider = registrarProvider;
    this.nowProvider = nowProvider;
  }

  /**
   * The provider order here must match the newInstance signature: marker store, session store,
   * roster store, auth, registrar, clock. Swapping the two store arguments would not compile,
   * because their types differ.
   */
  @Override
  public AddAccountCoordinator get() {
    return newInstance(markerStoreProvider.get(), sessionStoreProvider.get(), rosterStoreProvider.get(), authRepositoryProvider.get(), registrarProvider.get(), nowProvider.get());
  }

  public static AddAccountCoordinator_Factory create(
      Provider<AddAccountSessionStore> markerStoreProvider,
      Provider<AccountSessionStore> sessionStoreProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AccountRegistrar> registrarProvider,
      Provider<Function0<Long>> nowProvider) {
    return new AddAccountCoordinator_Factory(markerStoreProvider, sessionStoreProvider, rosterStoreProvider, authRepositoryProvider, registrarProvider, nowProvider);
  }

  /**
   * Passes its arguments unchanged to the constructor, so a test can supply a fixed clock, such as
   * a function that always returns 1000L.
   */
  public static AddAccountCoordinator newInstance(AddAccountSessionStore markerStore,
      AccountSessionStore sessionStore, AccountRosterStore rosterStore,
      AuthRepository authRepository, AccountRegistrar registrar, Function0<Long> now) {
    return new AddAccountCoordinator(markerStore, sessionStore, rosterStore, authRepository, registrar, now);
  }
}
