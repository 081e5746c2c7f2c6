/*
 * A Dagger factory that builds NotificationsRepository from four providers. get asks each provider
 * for a value, in the order api, dao, scope, sync service, and passes them to newInstance.
 * newInstance calls the repository constructor directly, so each get returns a new repository. The
 * Singleton in ScopeMetadata is recorded as metadata only and is not enforced by this class.
 * Callers construct the factory through create, because the constructor is private.
 */
package live.vync.features.notifications.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.notifications.api.NotificationsApi;
import live.vync.features.notifications.database.NotificationDao;
import live.vync.features.notifications.service.NotificationSyncService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<NotificationsApi> notificationsApiProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<NotificationSyncService> notificationSyncServiceProvider;

  /**
   * Private, so create is the only way to build the factory.
   */
  private NotificationsRepository_Factory(Provider<NotificationsApi> notificationsApiProvider,
      Provider<NotificationDao> notificationDaoProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<NotificationSyncService> notificationSyncServiceProvider) {
    this.notificationsApiProvider = notificationsApiProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.notificationSyncServiceProvider = notificationSyncServiceProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Each call pulls fresh values from all four providers, in argument order, before the
    // repository is built.
    return newInstance(notificationsApiProvider.get(), notificationDaoProvider.get(), ownerScopeProvider.get(),
        notificationSyncServiceProvider.get());
  }

  /**
   * The parameters map in order to the api, dao, owner scope and sync service providers. Passing
   * them in a different order would hand the wrong provider to each field.
   */
  public static NotificationsRepository_Factory create(Provider<NotificationsApi> provider,
      Provider<NotificationDao> provider1, Provider<OwnerScope> provider2,
      Provider<NotificationSyncService> provider3) {
    return new NotificationsRepository_Factory(provider, provider1, provider2, provider3);
  }

  /**
   * Skips the providers altogether, for callers that already hold the four dependencies.
   */
  public static NotificationsRepository newInstance(NotificationsApi api, NotificationDao dao,
      OwnerScope scope, NotificationSyncService service) {
    return new NotificationsRepository(api, dao, scope, service);
  }
}
