/*
 * Supplies AddAccountSessionStore instances for Dagger from the storage manager. create wraps the
 * provider, and each get call resolves it and builds a new store. This is the store the
 * add-account coordinator factory receives through its markerStoreProvider.
 */
package live.vync.core.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AddAccountSessionStore_Factory implements Factory<AddAccountSessionStore> {
  private final Provider<StorageManager> storageProvider;

  private AddAccountSessionStore_Factory(Provider<StorageManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AddAccountSessionStore get() {
    // The storage manager is resolved only when get runs.
    return newInstance(storageProvider.get());
  }

  public static AddAccountSessionStore_Factory create(Provider<StorageManager> storageProvider) {
    return new AddAccountSessionStore_Factory(storageProvider);
  }

  public static AddAccountSessionStore newInstance(StorageManager storage) {
    return new AddAccountSessionStore(storage);
  }
}
