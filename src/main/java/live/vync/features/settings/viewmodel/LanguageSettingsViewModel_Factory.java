/*
 * Builds LanguageSettingsViewModel objects for Dagger. create wraps a LanguageManager provider and
 * a StorageManager provider in a factory. Each get() takes one value from each provider and hands
 * both to newInstance, which invokes the view model constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.i18n.LanguageManager;
import live.vync.core.storage.StorageManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LanguageSettingsViewModel_Factory implements Factory<LanguageSettingsViewModel> {
  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private LanguageSettingsViewModel_Factory(Provider<LanguageManager> languageManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.languageManagerProvider = languageManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public LanguageSettingsViewModel get() {
    // Left-to-right argument evaluation means the language manager is fetched first, then the
    // storage manager. Each call builds a new view model.
    return newInstance(languageManagerProvider.get(), storageManagerProvider.get());
  }

  // The constructor is private, so this method is the only way to build a factory from outside.
  public static LanguageSettingsViewModel_Factory create(
      Provider<LanguageManager> languageManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new LanguageSettingsViewModel_Factory(languageManagerProvider, storageManagerProvider);
  }

  public static LanguageSettingsViewModel newInstance(LanguageManager languageManager,
      StorageManager storageManager) {
    return new LanguageSettingsViewModel(languageManager, storageManager);
  }
}
