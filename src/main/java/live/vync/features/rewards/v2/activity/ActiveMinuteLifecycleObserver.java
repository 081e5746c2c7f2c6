package live.vync.features.rewards.v2.activity;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import Job;

public final class ActiveMinuteLifecycleObserver implements DefaultLifecycleObserver {
   public final ActiveMinuteReporter reporter;

   public ActiveMinuteLifecycleObserver(ActiveMinuteReporter reporter) {
      this.reporter = reporter;
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      ActiveMinuteReporter reporter = this.reporter;
      Job job = reporter.foregroundJob;
      // Keep the running foreground job; only start a new one when none is active.
      if (job != null && job.isActive()) {
         return;
      }

      // The job is stored so that onStop can cancel it and a repeated onStart can see it is still
      // active.
      reporter.foregroundJob = BuildersKt.launch(reporter.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActiveMinuteReporter$onForeground$1(reporter, null));
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      ActiveMinuteReporter reporter = this.reporter;
      // Cancel and clear the job so the next onStart launches a fresh one. The null check makes a
      // stop without a start harmless.
      Job job = reporter.foregroundJob;
      if (job != null) {
         job.cancel(null);
      }

      reporter.foregroundJob = null;
   }
}
