/*
 * Builds DeletionBannerViewModel objects for Dagger. create wraps two providers in a factory. Each
 * get() then pulls one SettingsRepository and one ProfileApi from those providers and passes both
 * to newInstance, which calls the view model constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.profile.api.ProfileApi;
import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeletionBannerViewModel_Factory implements Factory<DeletionBannerViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileApi> profileApiProvider;

  private DeletionBannerViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileApi> profileApiProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public DeletionBannerViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the API
    // provider. Every call builds a new view model.
    return newInstance(settingsRepositoryProvider.get(), profileApiProvider.get());
  }

  // The constructor is private, so this is the only way to obtain a factory from outside the
  // class.
  public static DeletionBannerViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileApi> profileApiProvider) {
    return new DeletionBannerViewModel_Factory(settingsRepositoryProvider, profileApiProvider);
  }

  public static DeletionBannerViewModel newInstance(SettingsRepository settingsRepository,
      ProfileApi profileApi) {
    return new DeletionBannerViewModel(settingsRepository, profileApi);
  }
}
