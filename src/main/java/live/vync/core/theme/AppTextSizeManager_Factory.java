/*
 * Supplies AppTextSizeManager objects by way of a stored StorageManager provider. create wraps the
 * provider, get resolves a StorageManager on each call and newInstance passes it straight to the
 * constructor.
 */
package live.vync.core.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppTextSizeManager_Factory implements Factory<AppTextSizeManager> {
  private final Provider<StorageManager> storageManagerProvider;

  private AppTextSizeManager_Factory(Provider<StorageManager> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public AppTextSizeManager get() {
    // Each call builds a fresh AppTextSizeManager; this factory itself keeps no instance between
    // calls.
    return newInstance(storageManagerProvider.get());
  }

  public static AppTextSizeManager_Factory create(Provider<StorageManager> storageManagerProvider) {
    return new AppTextSizeManager_Factory(storageManagerProvider);
  }

  public static AppTextSizeManager newInstance(StorageManager storageManager) {
    return new AppTextSizeManager(storageManager);
  }
}
