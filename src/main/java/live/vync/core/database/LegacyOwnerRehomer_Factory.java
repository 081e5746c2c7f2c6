/*
 * Dagger factory that builds LegacyOwnerRehomer from three providers. get passes the VyncDatabase
 * provider through unresolved, so the rehomer decides when to obtain the database, while
 * OwnerScope and StorageManager are resolved on each get call.
 */
package live.vync.core.database;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

/**
 * The Singleton scope metadata is recorded for Dagger; this factory itself caches nothing and
 * builds a new instance on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LegacyOwnerRehomer_Factory implements Factory<LegacyOwnerRehomer> {
  private final Provider<VyncDatabase> databaseProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<StorageManager> storageProvider;

  private LegacyOwnerRehomer_Factory(Provider<VyncDatabase> databaseProvider,
      Provider<OwnerScope> ownerScopeProvider, Provider<StorageManager> storageProvider) {
    this.databaseProvider = databaseProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LegacyOwnerRehomer get() {
    return newInstance(databaseProvider, ownerScopeProvider.get(), storageProvider.get());
  }

  public static LegacyOwnerRehomer_Factory create(Provider<VyncDatabase> databaseProvider,
      Provider<OwnerScope> ownerScopeProvider, Provider<StorageManager> storageProvider) {
    return new LegacyOwnerRehomer_Factory(databaseProvider, ownerScopeProvider, storageProvider);
  }

  /**
   * Static builder taking an already resolved scope and storage but an unresolved database
   * provider.
   */
  public static LegacyOwnerRehomer newInstance(javax.inject.Provider<VyncDatabase> database,
      OwnerScope ownerScope, StorageManager storage) {
    return new LegacyOwnerRehomer(database, ownerScope, storage);
  }
}
