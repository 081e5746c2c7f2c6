/*
 * Dagger factory for AppLockStore. It holds three providers (storage, user session, biometric
 * auth), and on each get it resolves all three and passes them in that order through newInstance
 * to the AppLockStore constructor.
 */
package live.vync.core.security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.session.UserSessionService;
import live.vync.core.storage.StorageManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppLockStore_Factory implements Factory<AppLockStore> {
  // Providers stay unresolved until get, so building the factory does not build its dependencies.
  private final Provider<StorageManager> storageProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  private final Provider<BiometricAuthService> authServiceProvider;

  private AppLockStore_Factory(Provider<StorageManager> storageProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<BiometricAuthService> authServiceProvider) {
    this.storageProvider = storageProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AppLockStore get() {
    // Argument order must match newInstance and the AppLockStore constructor: storage, session
    // service, auth service. The three types differ, so swapping two fails to compile.
    return newInstance(storageProvider.get(), userSessionServiceProvider.get(), authServiceProvider.get());
  }

  // create is the only way to obtain a factory, because the constructor is private.
  public static AppLockStore_Factory create(Provider<StorageManager> storageProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<BiometricAuthService> authServiceProvider) {
    return new AppLockStore_Factory(storageProvider, userSessionServiceProvider, authServiceProvider);
  }

  public static AppLockStore newInstance(StorageManager storage,
      UserSessionService userSessionService, BiometricAuthService authService) {
    return new AppLockStore(storage, userSessionService, authService);
  }
}
