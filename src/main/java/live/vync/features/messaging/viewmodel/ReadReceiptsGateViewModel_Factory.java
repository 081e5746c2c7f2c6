/*
 * Builds ReadReceiptsGateViewModel for the dependency graph from a SettingsRepository. The create
 * method wraps the provider, and each get call resolves it and calls newInstance, producing a new
 * view model per call.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadReceiptsGateViewModel_Factory implements Factory<ReadReceiptsGateViewModel> {
  /**
   * Resolved on each get rather than at construction, so the factory can exist before the
   * repository is built.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private ReadReceiptsGateViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ReadReceiptsGateViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static ReadReceiptsGateViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ReadReceiptsGateViewModel_Factory(settingsRepositoryProvider);
  }

  /**
   * Constructs directly from a repository already in hand.
   */
  public static ReadReceiptsGateViewModel newInstance(SettingsRepository settingsRepository) {
    return new ReadReceiptsGateViewModel(settingsRepository);
  }
}
