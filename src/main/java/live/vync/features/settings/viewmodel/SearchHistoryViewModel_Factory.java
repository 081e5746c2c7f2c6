/*
 * Creates SearchHistoryViewModel objects from a single SettingsRepository provider. create stores
 * the provider, and get fetches a repository from it. It hands that repository to newInstance,
 * which calls the constructor.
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
public final class SearchHistoryViewModel_Factory implements Factory<SearchHistoryViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private SearchHistoryViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SearchHistoryViewModel get() {
    // A new view model is built on every call, using whatever repository the provider returns at
    // that moment.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SearchHistoryViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SearchHistoryViewModel_Factory(settingsRepositoryProvider);
  }

  public static SearchHistoryViewModel newInstance(SettingsRepository settingsRepository) {
    return new SearchHistoryViewModel(settingsRepository);
  }
}
