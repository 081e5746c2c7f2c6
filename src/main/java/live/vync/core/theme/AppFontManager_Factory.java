/*
 * Builds AppFontManager objects for the dependency graph: create stores a StorageManager provider,
 * and each get call pulls a StorageManager from it and passes it to newInstance, which calls the
 * constructor. The scope metadata marks the binding as singleton.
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
public final class AppFontManager_Factory implements Factory<AppFontManager> {
  private final Provider<StorageManager> storageManagerProvider;

  private AppFontManager_Factory(Provider<StorageManager> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public AppFontManager get() {
    // The provider is read at call time, not at factory creation, and a new AppFontManager is
    // built on every call.
    return newInstance(storageManagerProvider.get());
  }

  public static AppFontManager_Factory create(Provider<StorageManager> storageManagerProvider) {
    return new AppFontManager_Factory(storageManagerProvider);
  }

  public static AppFontManager newInstance(StorageManager storageManager) {
    return new AppFontManager(storageManager);
  }
}
