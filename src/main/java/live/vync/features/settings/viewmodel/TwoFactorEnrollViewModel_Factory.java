/*
 * Builds TwoFactorEnrollViewModel for Dagger from a single two-factor repository provider. create
 * keeps the provider, get resolves it on each call, and newInstance runs the constructor.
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
public final class TwoFactorEnrollViewModel_Factory implements Factory<TwoFactorEnrollViewModel> {
  private final Provider<TwoFactorRepository> twoFactorRepositoryProvider;

  private TwoFactorEnrollViewModel_Factory(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider) {
    this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
  }

  @Override
  public TwoFactorEnrollViewModel get() {
    // Each call makes a new view model; the repository instance may be shared if its provider is
    // scoped.
    return newInstance(twoFactorRepositoryProvider.get());
  }

  public static TwoFactorEnrollViewModel_Factory create(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider) {
    return new TwoFactorEnrollViewModel_Factory(twoFactorRepositoryProvider);
  }

  /**
   * Static, so a resolved repository can be turned into a view model without a factory instance.
   */
  public static TwoFactorEnrollViewModel newInstance(TwoFactorRepository twoFactorRepository) {
    return new TwoFactorEnrollViewModel(twoFactorRepository);
  }
}
