/*
 * Gives Dagger a way to build FontSettingsViewModel. create stores a single AppFontManager
 * provider. Each get() reads that provider once and passes the result through newInstance to the
 * constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.theme.AppFontManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FontSettingsViewModel_Factory implements Factory<FontSettingsViewModel> {
  private final Provider<AppFontManager> appFontManagerProvider;

  private FontSettingsViewModel_Factory(Provider<AppFontManager> appFontManagerProvider) {
    this.appFontManagerProvider = appFontManagerProvider;
  }

  @Override
  public FontSettingsViewModel get() {
    // Nothing is cached, so every call produces a new view model.
    return newInstance(appFontManagerProvider.get());
  }

  // The constructor is private, so callers must obtain the factory through this method.
  public static FontSettingsViewModel_Factory create(
      Provider<AppFontManager> appFontManagerProvider) {
    return new FontSettingsViewModel_Factory(appFontManagerProvider);
  }

  public static FontSettingsViewModel newInstance(AppFontManager appFontManager) {
    return new FontSettingsViewModel(appFontManager);
  }
}
