/*
 * When the process stops, asks every registered pause source for an action and stores each
 * non-null result in the registry map, replacing any earlier entry for that source. A source that
 * throws is skipped, so the remaining sources still run.
 */
package live.vync.core.media;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class PauseOnStopObserver implements DefaultLifecycleObserver {
   @Override
   public final void onStop(LifecycleOwner owner) {
      for (PauseProvider provider : (CopyOnWriteArrayList<PauseProvider>) BackgroundPauseRegistry.observers) {
         Object result;
         try {
            result = provider.createPauseAction();
         } catch (Throwable e) {
            result = null;
         }

         Function0 pauseAction = (Function0) result;
         if (pauseAction != null) {
            BackgroundPauseRegistry.pausedActions.put(provider, pauseAction);
         }
      }
   }
}
