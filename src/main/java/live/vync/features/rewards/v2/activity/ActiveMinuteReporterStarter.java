/*
 * Gets the ActiveMinuteReporter through a Hilt entry point on the application context and calls
 * its markForeground.
 */
package live.vync.features.rewards.v2.activity;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

import live.social.AppComponent;

public final class ActiveMinuteReporterStarter {
   /**
    * Any Context can be passed here, because only its application context is used.
    */
   public static void markForeground(Context context) {
      ((ActiveMinuteReporter)((AppComponent)EntryPointAccessors.fromApplication(context.getApplicationContext(), ActiveMinuteEntryPoint.class)).activeMinuteReporterProvider.get()).markForeground();
   }

}
