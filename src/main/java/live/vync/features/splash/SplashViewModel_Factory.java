/*
 * Builds SplashViewModel instances for Dagger. create wraps a StorageManager provider. Each get
 * call pulls a storage object from that provider and passes it to the static newInstance, which
 * runs the view model constructor. Callers that already hold a storage object can call newInstance
 * directly.
 */
package live.vync.features.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<StorageManager> storageProvider;

  private SplashViewModel_Factory(Provider<StorageManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public SplashViewModel get() {
    // The provider is asked again on every get, so the scope of what it returns decides whether
    // view models share storage.
    return newInstance(storageProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<StorageManager> storageProvider) {
    return new SplashViewModel_Factory(storageProvider);
  }

  public static SplashViewModel newInstance(StorageManager storage) {
    return new SplashViewModel(storage);
  }
}
