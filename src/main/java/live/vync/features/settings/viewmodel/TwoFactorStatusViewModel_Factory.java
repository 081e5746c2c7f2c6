/*
 * Builds TwoFactorStatusViewModel instances for Dagger from a provider of TwoFactorRepository. The
 * private constructor means the factory is made only through create, which keeps the provider.
 * Each get() fetches a repository from that provider and hands it to newInstance, which runs the
 * view model constructor. newInstance also builds a view model directly from a repository, without
 * any provider.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.repository.TwoFactorRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwoFactorStatusViewModel_Factory implements Factory<TwoFactorStatusViewModel> {
  private final Provider<TwoFactorRepository> twoFactorRepositoryProvider;

  private TwoFactorStatusViewModel_Factory(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider) {
    this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
  }

  @Override
  public TwoFactorStatusViewModel get() {
    // Each call constructs a new view model; repository sharing is decided by the provider.
    return newInstance(twoFactorRepositoryProvider.get());
  }

  public static TwoFactorStatusViewModel_Factory create(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider) {
    return new TwoFactorStatusViewModel_Factory(twoFactorRepositoryProvider);
  }

  public static TwoFactorStatusViewModel newInstance(TwoFactorRepository twoFactorRepository) {
    return new TwoFactorStatusViewModel(twoFactorRepository);
  }
}
