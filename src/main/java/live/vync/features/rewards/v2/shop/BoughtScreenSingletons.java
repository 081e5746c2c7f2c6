/*
 * Holds one shared Compose lambda for the bought-items screen whose content is a single retry
 * label. lambda$69993205 is created once at class load with key 69993205, the same key used by
 * retryText's FunctionKeyMeta and its trace event. retryContent$lambda$1$lambda$0 is the public
 * route into the private retryText body.
 */
package live.vync.features.rewards.v2.shop;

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
import live.vync.features.rewards.v2.promote.ComposableSwitch;

public abstract class BoughtScreenSingletons {
   public static final ComposableLambda lambda$69993205 = ComposableLambdaKt.composableLambdaInstance(69993205, false, new ComposableSwitch(6));

   public static Unit retryContent$lambda$1$lambda$0(RowScope scope, Composer composer, int changed) {
      return retryText(scope, composer, changed);
   }

   @Composable
   @FunctionKeyMeta(
      key = 69993205,
      startOffset = 2994,
      endOffset = 3045
   )
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit retryText(RowScope $this$retryText, Composer $composer, int $changed) {
      // The body composes unless changed & 17 equals 16: changed 0 gives 0, so the text is drawn,
      // while changed 16 gives 16 and lets shouldExecute choose skipToGroupEnd, keeping the
      // earlier text.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(69993205, $changed, -1, "live.vync.features.rewards.v2.shop.ComposableSingletons$BoughtScreenKt.lambda$69993205.<anonymous> (BoughtScreen.kt:65)");
         }

         // Resolves R.string.rewards_v2_retry during composition, so the label follows the current
         // locale and resources.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.rewards_v2_retry, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
