/*
 * Supplies TranslationPreference objects from two stored providers, one for StorageManager and one
 * for LanguageManager. create keeps both providers. Each get call resolves one value from each and
 * passes them to newInstance, which calls the constructor with storage first and language second.
 * The scope metadata marks the binding as singleton.
 */
package live.vync.core.translation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.i18n.LanguageManager;
import live.vync.core.storage.StorageManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TranslationPreference_Factory implements Factory<TranslationPreference> {
  /**
   * Both providers are only read inside get, never during construction.
   */
  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private TranslationPreference_Factory(Provider<StorageManager> storageManagerProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public TranslationPreference get() {
    // The argument order must match the TranslationPreference constructor; a new instance is built
    // on each call.
    return newInstance(storageManagerProvider.get(), languageManagerProvider.get());
  }

  public static TranslationPreference_Factory create(
      Provider<StorageManager> storageManagerProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new TranslationPreference_Factory(storageManagerProvider, languageManagerProvider);
  }

  public static TranslationPreference newInstance(StorageManager storageManager,
      LanguageManager languageManager) {
    return new TranslationPreference(storageManager, languageManager);
  }
}
