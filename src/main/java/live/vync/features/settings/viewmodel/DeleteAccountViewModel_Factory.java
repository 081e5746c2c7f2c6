/*
 * Supplies DeleteAccountViewModel instances from a SettingsRepository provider: create holds the
 * provider, and get fetches a repository and hands it to newInstance, which runs the constructor.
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
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Private, so create is the only entry point.
   */
  private DeleteAccountViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // The repository is obtained anew on each get call instead of being captured once at
    // construction.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DeleteAccountViewModel_Factory(settingsRepositoryProvider);
  }

  public static DeleteAccountViewModel newInstance(SettingsRepository settingsRepository) {
    return new DeleteAccountViewModel(settingsRepository);
  }
}
