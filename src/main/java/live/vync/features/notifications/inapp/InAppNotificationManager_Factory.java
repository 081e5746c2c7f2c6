/*
 * Dagger factory for InAppNotificationManager, which has no dependencies, so construction is a
 * bare constructor call.
 */
package live.vync.features.notifications.inapp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InAppNotificationManager_Factory implements Factory<InAppNotificationManager> {
  @Override
  public InAppNotificationManager get() {
    // Nothing is cached here. Each call gives a separate object, yet all of them share the banner
    // and conversation state held in the companion object.
    return newInstance();
  }

  public static InAppNotificationManager_Factory create() {
    return InAppNotificationManagerHolder.INSTANCE;
  }

  public static InAppNotificationManager newInstance() {
    return new InAppNotificationManager();
  }
}
