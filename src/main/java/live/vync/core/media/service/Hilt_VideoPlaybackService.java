/*
 * Base class for the playback service that builds its dependency-injection component on first use
 * and fills the service's two injected fields once, in onCreate, before the platform
 * Service.onCreate runs. componentManager is created lazily under a lock and then reused;
 * generatedComponent delegates to it.
 */
package live.vync.core.media.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import live.social.AppComponent;
import live.social.ServiceComponentImpl;
import live.vync.core.media.DataSaverManager;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;

public abstract class Hilt_VideoPlaybackService extends Service implements GeneratedComponentManagerHolder {
   public volatile ServiceComponentManager componentManager;
   public final Object componentManagerLock;
   public boolean injected;

   public Hilt_VideoPlaybackService() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   @Override
   public final ServiceComponentManager componentManager() {
      // Double-checked locking: the volatile field lets the unlocked read skip the lock once
      // created, and the second null check stops two threads from each making a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ServiceComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      // The injected flag keeps a repeated onCreate from injecting twice; the mini-player manager
      // is set before the data saver manager, the same order the members injector uses.
      if (!this.injected) {
         this.injected = true;
         VideoPlaybackServiceEntryPoint entryPoint = (VideoPlaybackServiceEntryPoint)this.generatedComponent();
         VideoPlaybackService service = (VideoPlaybackService)UnsafeCasts.unsafeCast(this);
         AppComponent appComponent = ((ServiceComponentImpl)entryPoint).appComponent;
         VideoPlaybackService_MembersInjector.injectLivestreamMiniPlayerManager(service, (LivestreamMiniPlayerManager)appComponent.livestreamMiniPlayerManagerProvider.get());
         VideoPlaybackService_MembersInjector.injectDataSaverManager(service, (DataSaverManager)appComponent.dataSaverManagerProvider.get());
      }

      super.onCreate();
   }
}
