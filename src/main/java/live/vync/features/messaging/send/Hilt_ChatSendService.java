/*
 * Base Android Service that lazily creates one ServiceComponentManager and injects the coordinator
 * into ChatSendService on its first onCreate. componentManager uses double-checked locking on
 * componentLock over a volatile field, so concurrent first calls still build only one manager.
 */
package live.vync.features.messaging.send;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatSendService extends Service implements GeneratedComponentManagerHolder {

  public volatile ServiceComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onCreate() {
    // The injected flag limits injection to once per instance. Injection runs before
    // super.onCreate, so the coordinator is set before the base Service's onCreate.
    if (!injected) {
      injected = true;
      ChatSendServiceEntryPoint entryPoint = (ChatSendServiceEntryPoint) generatedComponent();
      // The component must be a ServiceComponentImpl or this cast throws. The coordinator comes
      // from its singleton component's provider.
      ChatSendService_MembersInjector.injectCoordinator(((ChatSendService) UnsafeCasts.<Hilt_ChatSendService>unsafeCast(this)), (ChatSendCoordinator) ((live.social.ServiceComponentImpl) entryPoint).singletonComponent.chatSendCoordinatorProvider.get());
    }
    super.onCreate();
  }
}
