/*
 * Supplies TranslationLanguageViewModel to Dagger, combining a translation preference and a
 * language manager. The factory keeps one provider for each dependency, and get pulls both on
 * every call and forwards them through newInstance. newInstance can also be called on its own when
 * both dependencies are already resolved.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.i18n.LanguageManager;
import live.vync.core.translation.TranslationPreference;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TranslationLanguageViewModel_Factory implements Factory<TranslationLanguageViewModel> {
  /**
   * Provider for the translation preference, queried once per get call.
   */
  private final Provider<TranslationPreference> translationPreferenceProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private TranslationLanguageViewModel_Factory(
      Provider<TranslationPreference> translationPreferenceProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.translationPreferenceProvider = translationPreferenceProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public TranslationLanguageViewModel get() {
    // Each call returns a new view model. The preference is fetched first, then the language
    // manager.
    return newInstance(translationPreferenceProvider.get(), languageManagerProvider.get());
  }

  public static TranslationLanguageViewModel_Factory create(
      Provider<TranslationPreference> translationPreferenceProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new TranslationLanguageViewModel_Factory(translationPreferenceProvider, languageManagerProvider);
  }

  /**
   * Parameter order mirrors the constructor: preference first, language manager second.
   */
  public static TranslationLanguageViewModel newInstance(
      TranslationPreference translationPreference, LanguageManager languageManager) {
    return new TranslationLanguageViewModel(translationPreference, languageManager);
  }
}
