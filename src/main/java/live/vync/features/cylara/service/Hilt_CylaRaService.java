/*
 * Abstract Service base that lazily creates one ServiceComponentManager per service. On the first
 * onCreate it takes the manager, repository and profile repository from the app component and
 * assigns them to the CylaRaService fields before the platform onCreate runs.
 */
package live.vync.features.cylara.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import live.social.ServiceComponentImpl;

/**
 * Base class of CylaRaService. It injects the service's fields from the app component when the
 * service is created.
 */
public abstract class Hilt_CylaRaService extends Service implements GeneratedComponentManagerHolder{

  public volatile ServiceComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
       if(componentManager == null) {
         componentManager = new ServiceComponentManager(this);
       }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // The entry point is later cast to ServiceComponentImpl to reach appComponent's providers,
      // so the generated component must be that class or the cast throws.
      CylaRaServiceEntryPoint entryPoint = ((CylaRaServiceEntryPoint) generatedComponent());
      // Fields are injected once, before super.onCreate().
      CylaRaService_MembersInjector.injectCylaRaManager(UnsafeCasts.<CylaRaService>unsafeCast(this), ((ServiceComponentImpl) entryPoint).appComponent.cylaRaManagerProvider.get());
      CylaRaService_MembersInjector.injectCylaRaRepository(UnsafeCasts.<CylaRaService>unsafeCast(this), ((ServiceComponentImpl) entryPoint).appComponent.cylaRaRepositoryProvider.get());
      CylaRaService_MembersInjector.injectProfileRepository(UnsafeCasts.<CylaRaService>unsafeCast(this), ((ServiceComponentImpl) entryPoint).appComponent.profileRepositoryProvider.get());
    }
    super.onCreate();
  }
}
