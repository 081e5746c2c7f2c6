/*
 * Builds ThemeSettingsViewModel instances for Dagger. create wraps a ThemeManager provider once,
 * and each get call pulls a ThemeManager from that provider and passes it to newInstance.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.theme.ThemeManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThemeSettingsViewModel_Factory implements Factory<ThemeSettingsViewModel> {
  private final Provider<ThemeManager> themeManagerProvider;

  private ThemeSettingsViewModel_Factory(Provider<ThemeManager> themeManagerProvider) {
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public ThemeSettingsViewModel get() {
    // A fresh ThemeSettingsViewModel is built on every call. Whether the ThemeManager is shared
    // across calls depends on how its provider is scoped.
    return newInstance(themeManagerProvider.get());
  }

  public static ThemeSettingsViewModel_Factory create(Provider<ThemeManager> themeManagerProvider) {
    return new ThemeSettingsViewModel_Factory(themeManagerProvider);
  }

  public static ThemeSettingsViewModel newInstance(ThemeManager themeManager) {
    return new ThemeSettingsViewModel(themeManager);
  }
}
