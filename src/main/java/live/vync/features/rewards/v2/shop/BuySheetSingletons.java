/*
 * Holds one shared Compose lambda for the buy sheet whose content is a single cancel label.
 * lambda$649662754 is created once at class load with key 649662754, which cancelText's
 * FunctionKeyMeta and its trace event repeat. cancelContent$lambda$1$lambda$0 is the public route
 * into the private cancelText body.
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

public abstract class BuySheetSingletons {
   public static final ComposableLambda lambda$649662754 = ComposableLambdaKt.composableLambdaInstance(649662754, false, new ComposableSwitch(7));

   public static Unit cancelContent$lambda$1$lambda$0(RowScope scope, Composer composer, int changed) {
      return cancelText(scope, composer, changed);
   }

   @Composable
   @FunctionKeyMeta(
      key = 649662754,
      startOffset = 5135,
      endOffset = 5219
   )
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit cancelText(RowScope $this$cancelText, Composer $composer, int $changed) {
      // The body composes unless changed & 17 equals 16: for example changed 1 gives 1 and draws
      // the text, while changed 16 gives 16 and leaves shouldExecute to choose skipToGroupEnd.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(649662754, $changed, -1, "live.vync.features.rewards.v2.shop.ComposableSingletons$BuySheetKt.lambda$649662754.<anonymous> (BuySheet.kt:115)");
         }

         // Reads R.string.rewards_v2_buy_cancel through the composer, so the label follows the
         // current resources; the trace calls bracket only this Text call.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.rewards_v2_buy_cancel, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
