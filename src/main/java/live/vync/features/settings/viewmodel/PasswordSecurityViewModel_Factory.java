/*
 * Builds PasswordSecurityViewModel instances from two providers. create stores a
 * SettingsRepository provider and a ProfileRepository provider. Each get call takes one value from
 * each provider and passes them to newInstance, which calls the constructor. The factory keeps no
 * state beyond those two final provider fields.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PasswordSecurityViewModel_Factory implements Factory<PasswordSecurityViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private PasswordSecurityViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public PasswordSecurityViewModel get() {
    // Both providers are asked again on every call, so each call returns a new view model. Whether
    // the repositories themselves are shared depends only on what the providers return.
    return newInstance(settingsRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static PasswordSecurityViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new PasswordSecurityViewModel_Factory(settingsRepositoryProvider, profileRepositoryProvider);
  }

  public static PasswordSecurityViewModel newInstance(SettingsRepository settingsRepository,
      ProfileRepository profileRepository) {
    return new PasswordSecurityViewModel(settingsRepository, profileRepository);
  }
}
