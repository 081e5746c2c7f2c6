/*
 * Produces ActiveSessionsViewModel instances backed by a SettingsRepository provider: create keeps
 * the provider, and get resolves a repository and forwards it to newInstance, which invokes the
 * constructor.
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
public final class ActiveSessionsViewModel_Factory implements Factory<ActiveSessionsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Private, leaving create as the only way to obtain this factory.
   */
  private ActiveSessionsViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ActiveSessionsViewModel get() {
    // The repository is resolved per get call rather than at construction, so the factory can
    // exist before the repository is available.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static ActiveSessionsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ActiveSessionsViewModel_Factory(settingsRepositoryProvider);
  }

  public static ActiveSessionsViewModel newInstance(SettingsRepository settingsRepository) {
    return new ActiveSessionsViewModel(settingsRepository);
  }
}
