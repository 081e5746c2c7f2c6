/*
 * Builds TrendingRoomsViewModel for Hilt. create() wraps a LivestreamRepository provider, and each
 * get() asks that provider for a repository and passes it to newInstance, which calls the
 * constructor.
 */
package live.vync.features.livestream.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.livestream.repository.LivestreamRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrendingRoomsViewModel_Factory implements Factory<TrendingRoomsViewModel> {
  private final Provider<LivestreamRepository> repositoryProvider;

  private TrendingRoomsViewModel_Factory(Provider<LivestreamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrendingRoomsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TrendingRoomsViewModel_Factory create(
      Provider<LivestreamRepository> repositoryProvider) {
    return new TrendingRoomsViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the view model without a
   * factory.
   */
  public static TrendingRoomsViewModel newInstance(LivestreamRepository repository) {
    return new TrendingRoomsViewModel(repository);
  }
}
