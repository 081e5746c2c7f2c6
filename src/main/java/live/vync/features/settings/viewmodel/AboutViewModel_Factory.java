/*
 * Builds an AboutViewModel from a CacheCleaner supplied through a provider: create wraps the
 * provider, and each get call fetches a CacheCleaner and passes it to newInstance, which calls the
 * constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.CacheCleaner;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<CacheCleaner> cacheCleanerProvider;

  private AboutViewModel_Factory(Provider<CacheCleaner> cacheCleanerProvider) {
    this.cacheCleanerProvider = cacheCleanerProvider;
  }

  @Override
  public AboutViewModel get() {
    // The provider is read here, not in the constructor, so the CacheCleaner is requested again on
    // every get call.
    return newInstance(cacheCleanerProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<CacheCleaner> cacheCleanerProvider) {
    return new AboutViewModel_Factory(cacheCleanerProvider);
  }

  public static AboutViewModel newInstance(CacheCleaner cacheCleaner) {
    return new AboutViewModel(cacheCleaner);
  }
}
