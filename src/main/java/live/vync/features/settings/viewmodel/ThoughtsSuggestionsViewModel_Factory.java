/*
 * Builds ThoughtsSuggestionsViewModel for Dagger. create stores a SettingsApi provider, and get
 * asks it for an instance on every call and hands that instance to newInstance, which runs the
 * constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.api.SettingsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThoughtsSuggestionsViewModel_Factory implements Factory<ThoughtsSuggestionsViewModel> {
  private final Provider<SettingsApi> settingsApiProvider;

  private ThoughtsSuggestionsViewModel_Factory(Provider<SettingsApi> settingsApiProvider) {
    this.settingsApiProvider = settingsApiProvider;
  }

  @Override
  public ThoughtsSuggestionsViewModel get() {
    // Each call yields a new view model. Any sharing of the SettingsApi comes from how its
    // provider is scoped.
    return newInstance(settingsApiProvider.get());
  }

  public static ThoughtsSuggestionsViewModel_Factory create(
      Provider<SettingsApi> settingsApiProvider) {
    return new ThoughtsSuggestionsViewModel_Factory(settingsApiProvider);
  }

  /**
   * Static, so it can be called without a factory instance when a SettingsApi is already in hand.
   */
  public static ThoughtsSuggestionsViewModel newInstance(SettingsApi settingsApi) {
    return new ThoughtsSuggestionsViewModel(settingsApi);
  }
}
