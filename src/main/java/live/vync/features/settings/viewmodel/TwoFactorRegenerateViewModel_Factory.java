/*
 * Builds TwoFactorRegenerateViewModel instances for Dagger from a provider of TwoFactorRepository.
 * The constructor is private, so the factory is obtained only through create, which stores the
 * provider. Each get() asks that provider for a repository and passes it to newInstance, which
 * calls the view model constructor directly. newInstance can also be called with a repository
 * already in hand, without a provider.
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
public final class TwoFactorRegenerateViewModel_Factory implements Factory<TwoFactorRegenerateViewModel> {
  private final Provider<TwoFactorRepository> twoFactorRepositoryProvider;

  private TwoFactorRegenerateViewModel_Factory(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider) {
    this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
  }

  @Override
  public TwoFactorRegenerateViewModel get() {
    // A new view model is constructed on every call; whether the repository is shared depends on
    // the provider.
    return newInstance(twoFactorRepositoryProvider.get());
  }

  public static TwoFactorRegenerateViewModel_Factory create(
      Provider<TwoFactorRepository> twoFactorRepositoryProvider) {
    return new TwoFactorRegenerateViewModel_Factory(twoFactorRepositoryProvider);
  }

  public static TwoFactorRegenerateViewModel newInstance(
      TwoFactorRepository twoFactorRepository) {
    return new TwoFactorRegenerateViewModel(twoFactorRepository);
  }
}
