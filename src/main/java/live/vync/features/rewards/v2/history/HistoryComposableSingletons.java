/*
 * Holds two composable lambda instances, created once when the class loads, plus two identical
 * Button-row bodies that show the rewards_v2_retry string. Each lambda instance wraps its own
 * ComposableSlotDispatcher, with selector 20 or 21. Each is created with the same key number as
 * retryLabel or secondRetryLabel. The two functions differ only in that key and in their trace
 * label.
 */
package live.vync.features.rewards.v2.history;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import live.social.R;
import live.vync.features.profile.components.ComposableSlotDispatcher;

public abstract class HistoryComposableSingletons {
   public static final ComposableLambda retryContent;
   public static final ComposableLambda secondRetryContent;

   static {
      // The dispatchers are built with distinct selectors, 20 and 21, so each lambda instance has
      // its own one.
      ComposableSlotDispatcher dispatcher = new ComposableSlotDispatcher(20);
      // The key 777813602 is the same number as the FunctionKeyMeta key of retryLabel, and the
      // false flag is passed unchanged to composableLambdaInstance.
      retryContent = ComposableLambdaKt.composableLambdaInstance(777813602, false, dispatcher);
      secondRetryContent = ComposableLambdaKt.composableLambdaInstance(2043699211, false, new ComposableSlotDispatcher(21));
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(
      key = 777813602,
      startOffset = 3604,
      endOffset = 3655
   )
   public static final Unit retryLabel(RowScope $this$Button, Composer $composer, int $changed) {
      // The first argument is false only when bit 16 is set and bit 1 is clear. For example,
      // changed 16 gives 16 & 17 = 16, which is false, while changed 0 gives 0, which is true.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         // The trace start and end are guarded by the same check, so an end is emitted only when a
         // trace is running.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(777813602, $changed, -1, "live.vync.features.rewards.v2.history.ComposableSingletons$HistoryScreenKt.lambda$777813602.<anonymous> (HistoryScreen.kt:78)");
         }

         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.rewards_v2_retry, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When the composer decides not to run the body, the group is skipped and the previous
         // output is left in place.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(
      key = 2043699211,
      startOffset = 6199,
      endOffset = 6250
   )
   public static final Unit secondRetryLabel(RowScope $this$Button, Composer $composer, int $changed) {
      // This is the same bit test as in retryLabel: changed 16 makes the first argument false and
      // changed 0 makes it true.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2043699211, $changed, -1, "live.vync.features.rewards.v2.history.ComposableSingletons$HistoryScreenKt.lambda$2043699211.<anonymous> (HistoryScreen.kt:139)");
         }

         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.rewards_v2_retry, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When the composer decides not to run the body, the group is skipped and the previous
         // output is left in place.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
