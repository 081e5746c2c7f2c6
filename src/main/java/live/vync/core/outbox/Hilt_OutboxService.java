/*
 * Base Android Service for OutboxService that creates its ServiceComponentManager on first use and
 * injects the repository field once, in onCreate. generatedComponent() goes through
 * componentManager(). onCreate() casts the resulting component to reach the singleton component's
 * OutboxRepository provider, then passes that value to OutboxService_MembersInjector before
 * calling super.onCreate().
 */
package live.vync.core.outbox;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import live.social.ServiceComponentImpl;

public abstract class Hilt_OutboxService extends android.app.Service implements GeneratedComponentManagerHolder {

  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on a volatile field: the lock and the second check mean threads that
    // race here build only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onCreate() {
    if (!injected) {
      injected = true;
      OutboxServiceEntryPoint entryPoint = (OutboxServiceEntryPoint) generatedComponent();
      OutboxService_MembersInjector.injectRepository(UnsafeCasts.<OutboxService>unsafeCast(this),
          (OutboxRepository) ((ServiceComponentImpl) entryPoint).singletonComponent.outboxRepositoryProvider.get());
    }
    super.onCreate();
  }
}
