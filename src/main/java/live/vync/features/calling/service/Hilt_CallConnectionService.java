/*
 * Base service that gives CallConnectionService its Hilt injection: it lazily builds one
 * ServiceComponentManager, and on the first onCreate obtains the component from it and injects
 * this service before ConnectionService's own onCreate runs.
 */
package live.vync.features.calling.service;

import android.telecom.ConnectionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import live.social.ServiceComponentImpl;

public abstract class Hilt_CallConnectionService extends ConnectionService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager serviceComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked lazy creation: the volatile read skips the lock once the manager exists, and
   * the second null check under the lock stops two first callers from each building a manager.
   */
  @Override
  public final ServiceComponentManager componentManager() {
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
  public final void onCreate() {
    // The flag limits injection to the first onCreate on this instance; it is set before
    // injecting, so a repeated call does not inject again.
    if (!injected) {
      injected = true;
      CallConnectionServiceComponent component = (CallConnectionServiceComponent) generatedComponent();
      CallConnectionService service = (CallConnectionService) UnsafeCasts.unsafeCast(this);
      ((ServiceComponentImpl) component).injectCallService(service);
    }
    super.onCreate();
  }
}
