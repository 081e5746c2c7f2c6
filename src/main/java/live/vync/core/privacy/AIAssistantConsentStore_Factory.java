/*
 * Dagger factory for AIAssistantConsentStore that keeps a Context provider and a
 * SettingsRepository provider. Each get() builds a new store from fresh values of both. create()
 * only stores the providers, and newInstance() builds a store from values passed in directly. The
 * annotations record Singleton scope and an application-context qualifier, but this class caches
 * nothing.
 */
package live.vync.core.privacy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AIAssistantConsentStore_Factory implements Factory<AIAssistantConsentStore> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private AIAssistantConsentStore_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AIAssistantConsentStore get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static AIAssistantConsentStore_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AIAssistantConsentStore_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static AIAssistantConsentStore newInstance(Context context,
      SettingsRepository settingsRepository) {
    // Arguments go to the constructor in context, settings repository order.
    return new AIAssistantConsentStore(context, settingsRepository);
  }
}
