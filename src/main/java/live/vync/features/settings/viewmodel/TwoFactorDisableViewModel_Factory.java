/*
 * Creates TwoFactorDisableViewModel for Dagger out of a two-factor repository and a storage
 * manager. create saves a provider for each, and get fetches both on every call. newInstance
 * forwards them to the view model constructor, repository first.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;
import live.vync.features.settings.repository.TwoFactorRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwoFactorDisableViewModel_Factory implements Factory<TwoFactorDisableViewModel> {
  /**
   * Provider of the two-factor repository, read on every get call.
   */
  private final Provider<TwoFactorRepository> twoFactorRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private TwoFactorDisableViewModel_Factory(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public TwoFactorDisableViewModel get() {
    // Every call builds a fresh view model. Whether the repository or storage manager is shared
    // depends on each provider's scope.
    return newInstance(twoFactorRepositoryProvider.get(), storageManagerProvider.get());
  }

  public static TwoFactorDisableViewModel_Factory create(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new TwoFactorDisableViewModel_Factory(twoFactorRepositoryProvider, storageManagerProvider);
  }

  /**
   * Can be called directly with already resolved dependencies, bypassing the providers.
   */
  public static TwoFactorDisableViewModel newInstance(TwoFactorRepository twoFactorRepository,
      StorageManager storageManager) {
    return new TwoFactorDisableViewModel(twoFactorRepository, storageManager);
  }
}
