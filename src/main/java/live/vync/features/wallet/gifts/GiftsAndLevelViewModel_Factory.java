/*
 * Supplies GiftsAndLevelViewModel instances from two providers, a wallet repository and a gift
 * catalog. Its scope metadata is empty, unlike the singleton-scoped billing and repository
 * factories, so it declares no scope. The static create method wraps the providers. Each get call
 * resolves both in constructor order, and newInstance builds a new view model.
 */
package live.vync.features.wallet.gifts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.livestream.gift.GiftCatalog;
import live.vync.features.wallet.data.WalletRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GiftsAndLevelViewModel_Factory implements Factory<GiftsAndLevelViewModel> {
  private final Provider<WalletRepository> repositoryProvider;

  private final Provider<GiftCatalog> catalogProvider;

  private GiftsAndLevelViewModel_Factory(Provider<WalletRepository> repositoryProvider,
      Provider<GiftCatalog> catalogProvider) {
    this.repositoryProvider = repositoryProvider;
    this.catalogProvider = catalogProvider;
  }

  @Override
  public GiftsAndLevelViewModel get() {
    // Both dependencies are resolved again on every call, so repeated get calls never share a view
    // model.
    return newInstance(repositoryProvider.get(), catalogProvider.get());
  }

  public static GiftsAndLevelViewModel_Factory create(Provider<WalletRepository> repositoryProvider,
      Provider<GiftCatalog> catalogProvider) {
    return new GiftsAndLevelViewModel_Factory(repositoryProvider, catalogProvider);
  }

  // Builds the view model directly from dependencies that are already resolved, without providers.
  public static GiftsAndLevelViewModel newInstance(WalletRepository repository,
      GiftCatalog catalog) {
    return new GiftsAndLevelViewModel(repository, catalog);
  }
}
