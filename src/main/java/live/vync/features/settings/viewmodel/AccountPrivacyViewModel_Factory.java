/*
 * Assembles an AccountPrivacyViewModel from five providers: a settings repository, an app lock
 * store, an account roster store, a profile repository and a coroutine scope. create stores them,
 * and every get call resolves all five in one fixed order and passes them to newInstance, which
 * calls the constructor with the same argument order.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.security.AppLockStore;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.settings.repository.SettingsRepository;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AccountPrivacyViewModel_Factory implements Factory<AccountPrivacyViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AppLockStore> appLockStoreProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Supplies the CoroutineScope handed to the ViewModel as its last constructor argument.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private AccountPrivacyViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppLockStore> appLockStoreProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.appLockStoreProvider = appLockStoreProvider;
    this.rosterStoreProvider = rosterStoreProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public AccountPrivacyViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order;
    // if any provider throws, the exception propagates and no ViewModel is built.
    return newInstance(settingsRepositoryProvider.get(), appLockStoreProvider.get(), rosterStoreProvider.get(), profileRepositoryProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Each parameter has a distinct type, so a mismatched order fails to compile instead of routing
   * a dependency to the wrong slot.
   */
  public static AccountPrivacyViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppLockStore> appLockStoreProvider,
      Provider<AccountRosterStore> rosterStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AccountPrivacyViewModel_Factory(settingsRepositoryProvider, appLockStoreProvider, rosterStoreProvider, profileRepositoryProvider, applicationScopeProvider);
  }

  /**
   * Usable directly with already-resolved dependencies, bypassing the providers entirely.
   */
  public static AccountPrivacyViewModel newInstance(SettingsRepository settingsRepository,
      AppLockStore appLockStore, AccountRosterStore rosterStore, ProfileRepository profileRepository,
      CoroutineScope applicationScope) {
    return new AccountPrivacyViewModel(settingsRepository, appLockStore, rosterStore, profileRepository, applicationScope);
  }
}
