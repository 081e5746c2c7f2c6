/*
 * Provides Dagger with MyCommentsViewModel objects. create stores one SettingsRepository provider.
 * Each get() reads that provider and passes the repository through newInstance to the view model
 * constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.repository.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyCommentsViewModel_Factory implements Factory<MyCommentsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private MyCommentsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MyCommentsViewModel get() {
    // The provider is queried on every call and no view model is kept, so each call returns a new
    // instance.
    return newInstance(settingsRepositoryProvider.get());
  }

  // Because the constructor is private, callers must obtain the factory through this method.
  public static MyCommentsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MyCommentsViewModel_Factory(settingsRepositoryProvider);
  }

  public static MyCommentsViewModel newInstance(SettingsRepository settingsRepository) {
    return new MyCommentsViewModel(settingsRepository);
  }
}
