/*
 * Creates AccountCenterViewModel instances from a SettingsRepository provider: create stores the
 * provider, and get pulls a repository and hands it to newInstance, which calls the constructor
 * directly.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountCenterViewModel_Factory implements Factory<AccountCenterViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private AccountCenterViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AccountCenterViewModel get() {
    // Each get call asks the provider for a repository at that moment, so resolving it waits until
    // a ViewModel is actually requested.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static AccountCenterViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AccountCenterViewModel_Factory(settingsRepositoryProvider);
  }

  public static AccountCenterViewModel newInstance(SettingsRepository settingsRepository) {
    return new AccountCenterViewModel(settingsRepository);
  }
}
