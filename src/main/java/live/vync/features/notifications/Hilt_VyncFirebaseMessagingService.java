/*
 * Base service that performs Hilt field injection for VyncFirebaseMessagingService before
 * Firebase's own onCreate runs. componentManager lazily creates a ServiceComponentManager, and
 * generatedComponent reads the component from it. onCreate casts that component to the entry point
 * type, reaches the app-level component, and sets the device repository, notification channel
 * manager and chat notification store on the subclass through the members injector's static
 * methods.
 */
package live.vync.features.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import live.social.ServiceComponentImpl;
import live.social.AppComponent;
import live.vync.features.auth.repository.DeviceRepository;
import live.vync.features.notifications.chat.ChatNotificationStore;

public abstract class Hilt_VyncFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager serviceComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field and the lock together mean only one manager is
    // created even if two threads call this at once.
    if (serviceComponentManager == null) {
      synchronized (componentManagerLock) {
        if (serviceComponentManager == null) {
          serviceComponentManager = new ServiceComponentManager(this);
        }
      }
    }
    return serviceComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The injected flag makes injection run once per instance, and it happens before
    // super.onCreate, so the fields are already set when the base class and later subclass code
    // run.
    if (!injected) {
      injected = true;
      VyncFirebaseMessagingServiceEntryPoint entryPoint = (VyncFirebaseMessagingServiceEntryPoint) generatedComponent();
      VyncFirebaseMessagingService service = (VyncFirebaseMessagingService) UnsafeCasts.unsafeCast(this);
      AppComponent singletonComponent = ((ServiceComponentImpl) entryPoint).appComponent;
      VyncFirebaseMessagingService_MembersInjector.injectDeviceRepository(service,
          (DeviceRepository) singletonComponent.deviceRepositoryProvider.get());
      VyncFirebaseMessagingService_MembersInjector.injectChannelManager(service,
          (NotificationChannelManager) singletonComponent.notificationChannelManagerProvider.get());
      VyncFirebaseMessagingService_MembersInjector.injectChatNotificationStore(service,
          (ChatNotificationStore) singletonComponent.chatNotificationStoreProvider.get());
    }
    super.onCreate();
  }
}
