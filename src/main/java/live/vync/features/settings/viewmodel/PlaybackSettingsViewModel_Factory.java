/*
 * Supplies PlaybackSettingsViewModel instances by pairing an Application provider with a
 * StorageManager provider. create wraps the two providers, and get fetches one value from each. It
 * then hands them to newInstance, which runs the constructor with the Application first.
 */
package live.vync.features.settings.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackSettingsViewModel_Factory implements Factory<PlaybackSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private PlaybackSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public PlaybackSettingsViewModel get() {
    // Each call queries both providers again and builds a fresh view model. The argument order
    // matches the constructor's parameter order.
    return newInstance(applicationProvider.get(), storageManagerProvider.get());
  }

  public static PlaybackSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new PlaybackSettingsViewModel_Factory(applicationProvider, storageManagerProvider);
  }

  public static PlaybackSettingsViewModel newInstance(Application application,
      StorageManager storageManager) {
    return new PlaybackSettingsViewModel(application, storageManager);
  }
}
