/*
 * Builds WatchPickerViewModel instances from a WatchRepository provider. create wraps the
 * provider, and each get call asks the provider for a repository and hands it to newInstance,
 * which calls the constructor directly.
 */
package live.vync.features.cylara.watch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchPickerViewModel_Factory implements Factory<WatchPickerViewModel> {
  private final Provider<WatchRepository> repositoryProvider;

  private WatchPickerViewModel_Factory(Provider<WatchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WatchPickerViewModel get() {
    // Reads the provider on every call, so this factory never caches a repository or a view model;
    // whether the repository is shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static WatchPickerViewModel_Factory create(
      Provider<WatchRepository> repositoryProvider) {
    return new WatchPickerViewModel_Factory(repositoryProvider);
  }

  /**
   * Static and provider-free, so callers that already hold a repository can build the view model
   * without a factory.
   */
  public static WatchPickerViewModel newInstance(WatchRepository repository) {
    return new WatchPickerViewModel(repository);
  }
}
