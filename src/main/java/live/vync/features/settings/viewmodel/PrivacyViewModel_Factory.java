/*
 * Creates PrivacyViewModel objects from one AIAssistantConsentStore provider. create keeps the
 * provider, and get obtains a consent store from it. It passes that store to newInstance, which
 * calls the constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.privacy.AIAssistantConsentStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyViewModel_Factory implements Factory<PrivacyViewModel> {
  private final Provider<AIAssistantConsentStore> aiConsentStoreProvider;

  private PrivacyViewModel_Factory(Provider<AIAssistantConsentStore> aiConsentStoreProvider) {
    this.aiConsentStoreProvider = aiConsentStoreProvider;
  }

  @Override
  public PrivacyViewModel get() {
    // Every call yields a new view model, built with the consent store the provider returns at
    // call time.
    return newInstance(aiConsentStoreProvider.get());
  }

  public static PrivacyViewModel_Factory create(
      Provider<AIAssistantConsentStore> aiConsentStoreProvider) {
    return new PrivacyViewModel_Factory(aiConsentStoreProvider);
  }

  public static PrivacyViewModel newInstance(AIAssistantConsentStore aiConsentStore) {
    return new PrivacyViewModel(aiConsentStore);
  }
}
