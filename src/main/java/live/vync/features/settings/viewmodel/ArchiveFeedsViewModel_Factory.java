/*
 * Builds an ArchiveFeedsViewModel from three providers: a settings repository, a feed interaction
 * service and a feed repository. create stores the providers, and each get call resolves all three
 * and passes them, in the same order, to newInstance, which calls the constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveFeedsViewModel_Factory implements Factory<ArchiveFeedsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Private, so callers must go through create.
   */
  private ArchiveFeedsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public ArchiveFeedsViewModel get() {
    // Arguments are evaluated left to right, so settings, interaction service and feed repository
    // are fetched in that order; an exception from any provider stops construction.
    return newInstance(settingsRepositoryProvider.get(), feedInteractionServiceProvider.get(), feedRepositoryProvider.get());
  }

  /**
   * The three parameter types differ, so passing them out of order is a compile error rather than
   * a silent mix-up.
   */
  public static ArchiveFeedsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new ArchiveFeedsViewModel_Factory(settingsRepositoryProvider, feedInteractionServiceProvider, feedRepositoryProvider);
  }

  /**
   * Lets callers construct the ViewModel from already-resolved objects without going through
   * providers.
   */
  public static ArchiveFeedsViewModel newInstance(SettingsRepository settingsRepository,
      FeedInteractionService feedInteractionService, FeedRepository feedRepository) {
    return new ArchiveFeedsViewModel(settingsRepository, feedInteractionService, feedRepository);
  }
}
