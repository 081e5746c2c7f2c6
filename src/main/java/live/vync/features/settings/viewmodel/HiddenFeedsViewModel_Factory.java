/*
 * Creates HiddenFeedsViewModel objects for Dagger. create wraps a SettingsRepository provider and
 * a FeedInteractionService provider. Each get() draws one value from each provider and forwards
 * both to newInstance, which runs the constructor.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiddenFeedsViewModel_Factory implements Factory<HiddenFeedsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Like the repository provider, this is read anew on every get() rather than once at
  // construction.
  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private HiddenFeedsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
  }

  @Override
  public HiddenFeedsViewModel get() {
    // The repository is requested before the feed service because arguments are evaluated left to
    // right. Each call returns a new view model.
    return newInstance(settingsRepositoryProvider.get(), feedInteractionServiceProvider.get());
  }

  // This is the public entry point for building the factory, because its constructor is private.
  public static HiddenFeedsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider) {
    return new HiddenFeedsViewModel_Factory(settingsRepositoryProvider, feedInteractionServiceProvider);
  }

  public static HiddenFeedsViewModel newInstance(SettingsRepository settingsRepository,
      FeedInteractionService feedInteractionService) {
    return new HiddenFeedsViewModel(settingsRepository, feedInteractionService);
  }
}
