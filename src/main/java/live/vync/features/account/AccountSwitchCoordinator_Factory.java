/*
 * Dagger factory for AccountSwitchCoordinator that wires seven dependencies: session and roster
 * stores, an AccountObserver held as teardown, a VyncGalvatoClient, auth and device repositories,
 * and a switch-in-progress marker. create stores the providers. get resolves each provider in
 * parameter order and passes the results to newInstance, which calls the constructor. The
 * singleton scope is recorded only as metadata, and this class caches nothing, so each get call on
 * it builds a new coordinator.
 */
package live.vync.features.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AccountSessionStore;
import live.vync.core.account.AccountSwitchInProgressMarker;
import live.vync.core.account.AccountObserver;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.auth.repository.DeviceRepository;
import live.social.features.messaging.websocket.VyncGalvatoClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountSwitchCoordinator_Factory implements Factory<AccountSwitchCoordinator> {
  private final Provider<AccountSessionStore> sessionStoreProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  /**
   * The AccountObserver is called teardown here and fills the constructor's teardown slot.
   */
  private final Provider<AccountObserver> teardownProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AccountSwitchInProgressMarker> switchInProgressMarkerProvider;

  /**
   * Private, so instances come only through create.
   */
  private AccountSwitchCoordinator_Factory(Provider<AccountSessionStore> sessionStoreProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<AccountObserver> teardownProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AccountSwitchInProgressMarker> switchInProgressMarkerProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.rosterStoreProvider = rosterStoreProvider;
    this.teardownProvider = teardownProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.switchInProgressMarkerProvider = switchInProgressMarkerProvider;
  }

  @Override
  public AccountSwitchCoordinator get() {
    // Providers are resolved in constructor parameter order, so if one throws, the providers after
    // it are never asked.
    return newInstance(sessionStoreProvider.get(), rosterStoreProvider.get(), teardownProvider.get(), galvatoClientProvider.get(), authRepositoryProvider.get(), deviceRepositoryProvider.get(), switchInProgressMarkerProvider.get());
  }

  public static AccountSwitchCoordinator_Factory create(
      Provider<AccountSessionStore> sessionStoreProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<AccountObserver> teardownProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AccountSwitchInProgressMarker> switchInProgressMarkerProvider) {
    return new AccountSwitchCoordinator_Factory(sessionStoreProvider, rosterStoreProvider, teardownProvider, galvatoClientProvider, authRepositoryProvider, deviceRepositoryProvider, switchInProgressMarkerProvider);
  }

  /**
   * Bypasses the providers; the arguments go straight to the constructor in the same order.
   */
  public static AccountSwitchCoordinator newInstance(AccountSessionStore sessionStore,
      AccountRosterStore rosterStore, AccountObserver teardown,
      VyncGalvatoClient galvatoClient, AuthRepository authRepository,
      DeviceRepository deviceRepository, AccountSwitchInProgressMarker switchInProgressMarker) {
    return new AccountSwitchCoordinator(sessionStore, rosterStore, teardown, galvatoClient, authRepository, deviceRepository, switchInProgressMarker);
  }
}
