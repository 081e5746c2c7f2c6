package live.vync.features.rewards.v2.activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;


public final class ActiveMinuteLifecycleObserver implements DefaultLifecycleObserver {
   public final ActiveMinuteReporter reporter;

   public ActiveMinuteLifecycleObserver(ActiveMinuteReporter reporter) {
      this.reporter = reporter;
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      // The app came to the foreground: the reporter starts its minute loop (replacing any
      // running one).
      this.reporter.onForeground();
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      // The loop stops; a stop without a start is harmless.
      this.reporter.onBackground();
   }
}
