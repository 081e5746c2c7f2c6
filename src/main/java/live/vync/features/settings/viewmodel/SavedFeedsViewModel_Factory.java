/*
 * Builds SavedFeedsViewModel objects from a SettingsRepository provider and a
 * FeedInteractionService provider. create stores both providers. Each get call draws one value
 * from each and passes them, repository first, to newInstance, which calls the constructor. The
 * factory keeps no state beyond the two final provider fields.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SavedFeedsViewModel_Factory implements Factory<SavedFeedsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private SavedFeedsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
  }

  @Override
  public SavedFeedsViewModel get() {
    // Both providers are asked again on each call, so every call returns a distinct view model
    // built from their current values.
    return newInstance(settingsRepositoryProvider.get(), feedInteractionServiceProvider.get());
  }

  public static SavedFeedsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider) {
    return new SavedFeedsViewModel_Factory(settingsRepositoryProvider, feedInteractionServiceProvider);
  }

  /**
   * Static, so it needs no factory instance or providers; callers pass both dependencies directly.
   */
  public static SavedFeedsViewModel newInstance(SettingsRepository settingsRepository,
      FeedInteractionService feedInteractionService) {
    return new SavedFeedsViewModel(settingsRepository, feedInteractionService);
  }
}
