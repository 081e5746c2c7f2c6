/*
 * Process-wide static registry holding a list of pause sources and a map from each source to the
 * action it produced on stop. registerLifecycleObserver() attaches PauseOnStopObserver to the
 * process lifecycle, and addPauseSource() adds a provider only if it is not already present.
 */
package live.vync.core.media;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BackgroundPauseRegistry {
   public static final CopyOnWriteArrayList<PauseProvider> observers = new CopyOnWriteArrayList<>();
   public static final LinkedHashMap<PauseProvider, kotlin.jvm.functions.Function0<?>> pausedActions = new LinkedHashMap<>();

   public static void registerLifecycleObserver() {
      ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(new PauseOnStopObserver());
   }

   public static void addPauseSource(PauseProvider provider) {
      observers.addIfAbsent(provider);
   }
}
