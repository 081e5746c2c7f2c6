/*
 * Holds two ComposableLambda singletons for the pending and recent section headers of the
 * scheduled posts list. Each is built by composableLambdaInstance with its own key and a
 * ComposableSwitch. The public static methods run the matching private body, which checks the
 * changed bits and then draws SectionHeader with a title from string resources. The scope
 * parameter is never read.
 */
package live.vync.features.scheduled.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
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
import live.vync.features.rewards.v2.promote.ComposableSwitch;

public abstract class ScheduledPostsLambdas {
   /**
    * Both are created once, at class load; false marks them as not tracked.
    */
   public static final ComposableLambda pendingSectionLambda = ComposableLambdaKt.composableLambdaInstance(-4355716, false, new ComposableSwitch(11));
   public static final ComposableLambda recentSectionLambda = ComposableLambdaKt.composableLambdaInstance(-1482029901, false, new ComposableSwitch(12));

   /**
    * Returns the private body's result, which is always Unit.
    */
   public static Unit pendingSectionContent(LazyItemScope scope, Composer composer, int changed) {
      return pendingSectionLambda$lambda$0(scope, composer, changed);
   }

   public static Unit recentSectionContent(LazyItemScope scope, Composer composer, int changed) {
      return recentSectionLambda$lambda$1(scope, composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 4169, key = -4355716, startOffset = 4100)
   private static final Unit pendingSectionLambda$lambda$0(LazyItemScope scope, Composer composer, int changed) {
      // Runs unless changed has bit 16 set and bit 1 clear: changed = 16 gives 16 & 17 = 16, so
      // skipping is allowed, while changed = 0 gives 0 and the header draws.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-4355716, changed, -1, "live.vync.features.scheduled.screens.ComposableSingletons$ScheduledPostsScreenKt.lambda$-4355716.<anonymous> (ScheduledPostsScreen.kt:92)");
         }

         // The title is looked up through stringResource on every run before SectionHeader
         // receives it.
         ScheduledPostsScreenKt.SectionHeader(composer, StringResources_androidKt.stringResource(R.string.scheduled_pending_section, composer, 0));
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipped, the header emitted last time stays in place.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 4823, key = -1482029901, startOffset = 4755)
   private static final Unit recentSectionLambda$lambda$1(LazyItemScope scope, Composer composer, int changed) {
      // Same skip rule as the pending header.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1482029901, changed, -1, "live.vync.features.scheduled.screens.ComposableSingletons$ScheduledPostsScreenKt.lambda$-1482029901.<anonymous> (ScheduledPostsScreen.kt:105)");
         }

         // Differs from the pending body only in the string resource and trace key.
         ScheduledPostsScreenKt.SectionHeader(composer, StringResources_androidKt.stringResource(R.string.scheduled_recent_section, composer, 0));
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
