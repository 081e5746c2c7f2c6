/*
 * Supplies AutoTranslateChats objects from a stored StorageManager provider. create wraps the
 * provider, get resolves a StorageManager on each call and newInstance passes it to the
 * constructor. The scope metadata marks the binding as singleton.
 */
package live.vync.core.translation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutoTranslateChats_Factory implements Factory<AutoTranslateChats> {
  private final Provider<StorageManager> storageManagerProvider;

  private AutoTranslateChats_Factory(Provider<StorageManager> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public AutoTranslateChats get() {
    // A new AutoTranslateChats is built on every call; nothing is cached here.
    return newInstance(storageManagerProvider.get());
  }

  public static AutoTranslateChats_Factory create(
      Provider<StorageManager> storageManagerProvider) {
    return new AutoTranslateChats_Factory(storageManagerProvider);
  }

  public static AutoTranslateChats newInstance(StorageManager storageManager) {
    return new AutoTranslateChats(storageManager);
  }
}
