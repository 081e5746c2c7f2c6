/*
 * Base class for a Service that builds its Hilt component on demand and, on the first onCreate,
 * sets the mini-player manager field of the LivestreamService subclass before Service.onCreate
 * runs. componentManager() creates a single ServiceComponentManager. generatedComponent() reads
 * the component through it. onCreate uses the injected flag so the field is set only on the first
 * call.
 */
package live.vync.features.livestream.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.social.ServiceComponentImpl;

import app.livestream.control.LivestreamServiceEntryPoint;

public abstract class Hilt_LivestreamService extends Service implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile read, then a second null check under componentManagerLock, means threads racing
    // on the first call still create only one manager.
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
  public void onCreate() {
    if (!injected) {
      injected = true;
      // The cast only holds when the running object is a LivestreamService, because the field
      // being injected belongs to that subclass.
      LivestreamService livestreamService = (LivestreamService) UnsafeCasts.unsafeCast(this);
      LivestreamServiceEntryPoint entryPoint = (LivestreamServiceEntryPoint) generatedComponent();
      LivestreamService_MembersInjector.injectLivestreamMiniPlayerManager(livestreamService,
          (LivestreamMiniPlayerManager) ((ServiceComponentImpl) entryPoint).appComponent.livestreamMiniPlayerManagerProvider.get());
    }
    // Calling super last means the injected field is already set when Service.onCreate runs.
    super.onCreate();
  }
}
