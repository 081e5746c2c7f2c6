/*
 * Builds WatchViewModel instances from a WatchRepository provider. create wraps the provider, and
 * each get call fetches a repository and passes it to newInstance.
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
public final class WatchViewModel_Factory implements Factory<WatchViewModel> {
  private final Provider<WatchRepository> repositoryProvider;

  private WatchViewModel_Factory(Provider<WatchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WatchViewModel get() {
    // Asks the provider again on every call and returns a fresh view model each time.
    return newInstance(repositoryProvider.get());
  }

  public static WatchViewModel_Factory create(Provider<WatchRepository> repositoryProvider) {
    return new WatchViewModel_Factory(repositoryProvider);
  }

  public static WatchViewModel newInstance(WatchRepository repository) {
    return new WatchViewModel(repository);
  }
}
