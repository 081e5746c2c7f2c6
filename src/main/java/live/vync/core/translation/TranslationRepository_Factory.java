/*
 * Supplies TranslationRepository objects from a stored TranslationApi provider. create wraps the
 * provider, and each get call resolves a TranslationApi and hands it to newInstance, which calls
 * the constructor directly. The scope metadata marks the binding as singleton.
 */
package live.vync.core.translation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TranslationRepository_Factory implements Factory<TranslationRepository> {
  private final Provider<TranslationApi> translationApiProvider;

  private TranslationRepository_Factory(Provider<TranslationApi> translationApiProvider) {
    this.translationApiProvider = translationApiProvider;
  }

  @Override
  public TranslationRepository get() {
    // A fresh TranslationRepository is created on every call; this factory keeps no instance
    // between calls.
    return newInstance(translationApiProvider.get());
  }

  public static TranslationRepository_Factory create(
      Provider<TranslationApi> translationApiProvider) {
    return new TranslationRepository_Factory(translationApiProvider);
  }

  public static TranslationRepository newInstance(TranslationApi translationApi) {
    return new TranslationRepository(translationApi);
  }
}
