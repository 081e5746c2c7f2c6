/*
 * Dagger factory that builds a SearchViewModel from five providers: the saved state handle and the
 * search, user profile, feed and settings repositories. create wraps the providers in a factory.
 * Each get call asks every provider for a value in constructor order and passes the results to
 * newInstance, which calls the SearchViewModel constructor directly. Nothing is cached, so every
 * get returns a new view model.
 */
package live.vync.features.search.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.FeedRepository;
import live.vync.features.profile.repository.UserProfileRepository;
import live.vync.features.search.repository.SearchRepository;
import live.vync.features.settings.repository.SettingsRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Stored unresolved; a value is fetched only when get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<UserProfileRepository> profileRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Private, so instances come only from create.
  private SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<UserProfileRepository> profileRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Providers are resolved on each call rather than at construction, so a failing provider
    // surfaces here. The argument order must match newInstance and the SearchViewModel
    // constructor.
    return newInstance(savedStateHandleProvider.get(), searchRepositoryProvider.get(), profileRepositoryProvider.get(), feedRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  // Stores the providers exactly as passed, with no checks.
  public static SearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<UserProfileRepository> profileRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, searchRepositoryProvider, profileRepositoryProvider, feedRepositoryProvider, settingsRepositoryProvider);
  }

  // Builds the view model from ready values without any provider, for callers that already hold
  // all five dependencies.
  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchRepository searchRepository, UserProfileRepository profileRepository,
      FeedRepository feedRepository, SettingsRepository settingsRepository) {
    return new SearchViewModel(savedStateHandle, searchRepository, profileRepository, feedRepository, settingsRepository);
  }
}
