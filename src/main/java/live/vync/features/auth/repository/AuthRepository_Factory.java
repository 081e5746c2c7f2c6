/*
 * Builds AuthRepository instances for Dagger from twelve dependency providers. create stores the
 * providers, and get pulls one value from each provider in a fixed order. It hands those values to
 * newInstance, which calls the AuthRepository constructor. The factory keeps no instance of its
 * own, so each get call builds a new repository. The Singleton scope recorded on the class is not
 * applied in this code. newInstance can also be called directly with ready values, bypassing the
 * providers.
 */
package live.vync.features.auth.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRegistrar;
import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AccountSessionStore;
import live.vync.core.database.OwnerScope;
import live.vync.core.database.VyncDatabase;
import live.vync.core.session.UserSessionService;
import live.vync.core.storage.RevealSeenStore;
import live.vync.core.storage.StorageManager;
import live.vync.core.utils.DeviceInfoProvider;
import live.social.features.auth.api.AuthApi;
import live.social.features.auth.api.TwoFactorApi;

/**
 * The scope and qualifier annotations are metadata read by Dagger. Singleton names the binding's
 * scope, and ApplicationContext is listed among the qualifiers used by the dependency keys.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  /**
   * Each field holds one provider and is read only in get; none of the fields changes after
   * construction.
   */
  private final Provider<AuthApi> authApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<VyncDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  private final Provider<TwoFactorApi> twoFactorApiProvider;

  private final Provider<RevealSeenStore> revealSeenStoreProvider;

  /**
   * The field name lacks the Provider suffix the others carry, but it still holds a Provider, and
   * get calls its get to obtain the DeviceInfoProvider instance.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<AccountRegistrar> accountRegistrarProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<AccountRosterStore> accountRosterStoreProvider;

  private final Provider<AccountSessionStore> accountSessionStoreProvider;

  /**
   * Private, so instances come only from create. The parameter order here, in create and in
   * newInstance is the same, and get relies on that order when mapping providers to constructor
   * arguments.
   */
  private AuthRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<VyncDatabase> databaseProvider,
      Provider<Context> contextProvider, Provider<UserSessionService> userSessionServiceProvider,
      Provider<TwoFactorApi> twoFactorApiProvider,
      Provider<RevealSeenStore> revealSeenStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<AccountRegistrar> accountRegistrarProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<AccountRosterStore> accountRosterStoreProvider,
      Provider<AccountSessionStore> accountSessionStoreProvider) {
    this.authApiProvider = authApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
    this.twoFactorApiProvider = twoFactorApiProvider;
    this.revealSeenStoreProvider = revealSeenStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.accountRegistrarProvider = accountRegistrarProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.accountRosterStoreProvider = accountRosterStoreProvider;
    this.accountSessionStoreProvider = accountSessionStoreProvider;
  }

  @Override
  public AuthRepository get() {
    // Calls the twelve providers' get methods left to right, so dependencies are resolved in
    // argument order. If one provider throws, the later ones are not called and no repository is
    // built.
    return newInstance(authApiProvider.get(), storageManagerProvider.get(), databaseProvider.get(), contextProvider.get(), userSessionServiceProvider.get(), twoFactorApiProvider.get(), revealSeenStoreProvider.get(), deviceInfoProvider.get(), accountRegistrarProvider.get(), ownerScopeProvider.get(), accountRosterStoreProvider.get(), accountSessionStoreProvider.get());
  }

  /**
   * Wraps the given providers without calling any of them, so creating the factory resolves
   * nothing; values are obtained only when get runs.
   */
  public static AuthRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<VyncDatabase> databaseProvider,
      Provider<Context> contextProvider, Provider<UserSessionService> userSessionServiceProvider,
      Provider<TwoFactorApi> twoFactorApiProvider,
      Provider<RevealSeenStore> revealSeenStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<AccountRegistrar> accountRegistrarProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<AccountRosterStore> accountRosterStoreProvider,
      Provider<AccountSessionStore> accountSessionStoreProvider) {
    return new AuthRepository_Factory(authApiProvider, storageManagerProvider, databaseProvider, contextProvider, userSessionServiceProvider, twoFactorApiProvider, revealSeenStoreProvider, deviceInfoProvider, accountRegistrarProvider, ownerScopeProvider, accountRosterStoreProvider, accountSessionStoreProvider);
  }

  /**
   * Passes its twelve arguments straight to the AuthRepository constructor in the same positions,
   * so this order must stay in step with that constructor.
   */
  public static AuthRepository newInstance(AuthApi authApi, StorageManager storageManager,
      VyncDatabase database, Context context, UserSessionService userSessionService,
      TwoFactorApi twoFactorApi, RevealSeenStore revealSeenStore, DeviceInfoProvider deviceInfo,
      AccountRegistrar accountRegistrar, OwnerScope ownerScope, AccountRosterStore accountRosterStore,
      AccountSessionStore accountSessionStore) {
    return new AuthRepository(authApi, storageManager, database, context, userSessionService, twoFactorApi, revealSeenStore, deviceInfo, accountRegistrar, ownerScope, accountRosterStore, accountSessionStore);
  }
}
