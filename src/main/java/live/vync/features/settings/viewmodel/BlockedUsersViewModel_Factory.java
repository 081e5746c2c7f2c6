/*
 * Creates BlockedUsersViewModel instances from a settings repository provider and a feed
 * repository provider. create stores both, and every get call resolves them in order and passes
 * them to newInstance, which calls the constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.FeedRepository;
import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersViewModel_Factory implements Factory<BlockedUsersViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Private, so the factory is only built through create.
   */
  private BlockedUsersViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public BlockedUsersViewModel get() {
    // Settings is fetched before feeds because arguments are evaluated left to right; if either
    // provider throws, no ViewModel is created.
    return newInstance(settingsRepositoryProvider.get(), feedRepositoryProvider.get());
  }

  /**
   * The two parameter types differ, so swapping them would not compile.
   */
  public static BlockedUsersViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new BlockedUsersViewModel_Factory(settingsRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * Constructs the ViewModel directly from resolved dependencies, skipping the providers.
   */
  public static BlockedUsersViewModel newInstance(SettingsRepository settingsRepository,
      FeedRepository feedRepository) {
    return new BlockedUsersViewModel(settingsRepository, feedRepository);
  }
}
