/*
 * A Dagger factory for NotificationSyncService, which has no dependencies. create returns the
 * shared NotificationSyncServiceHolder instance, and each get builds a new service.
 */
package live.vync.features.notifications.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.notification.NotificationSyncServiceHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationSyncService_Factory implements Factory<NotificationSyncService> {
  @Override
  public NotificationSyncService get() {
    return newInstance();
  }

  public static NotificationSyncService_Factory create() {
    // No new factory is made here; every caller gets the same holder instance.
    return NotificationSyncServiceHolder.INSTANCE;
  }

  public static NotificationSyncService newInstance() {
    return new NotificationSyncService();
  }
}
