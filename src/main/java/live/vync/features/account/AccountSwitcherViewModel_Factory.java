/*
 * Dagger factory for AccountSwitcherViewModel, built from an AccountSwitchCoordinator, an
 * AccountRosterStore and a CylaRaLeaveAction. get resolves the three providers in that order and
 * passes the results to newInstance, which calls the constructor. The scope metadata is empty, so
 * every get call builds a new view model.
 */
package live.vync.features.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRosterStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountSwitcherViewModel_Factory implements Factory<AccountSwitcherViewModel> {
  private final Provider<AccountSwitchCoordinator> coordinatorProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  private final Provider<CylaRaLeaveAction> cylaRaLeaveActionProvider;

  /**
   * Private, so callers go through create.
   */
  private AccountSwitcherViewModel_Factory(Provider<AccountSwitchCoordinator> coordinatorProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<CylaRaLeaveAction> cylaRaLeaveActionProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.rosterStoreProvider = rosterStoreProvider;
    this.cylaRaLeaveActionProvider = cylaRaLeaveActionProvider;
  }

  @Override
  public AccountSwitcherViewModel get() {
    return newInstance(coordinatorProvider.get(), rosterStoreProvider.get(), cylaRaLeaveActionProvider.get());
  }

  public static AccountSwitcherViewModel_Factory create(
      Provider<AccountSwitchCoordinator> coordinatorProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<CylaRaLeaveAction> cylaRaLeaveActionProvider) {
    return new AccountSwitcherViewModel_Factory(coordinatorProvider, rosterStoreProvider, cylaRaLeaveActionProvider);
  }

  /**
   * Direct construction path; the argument order must match the constructor's three parameters.
   */
  public static AccountSwitcherViewModel newInstance(AccountSwitchCoordinator coordinator,
      AccountRosterStore rosterStore, CylaRaLeaveAction cylaRaLeaveAction) {
    return new AccountSwitcherViewModel(coordinator, rosterStore, cylaRaLeaveAction);
  }
}
