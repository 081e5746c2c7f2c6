/*
 * Holds two shared Compose lambdas for the shop screen, each created once at class load with a key
 * that matches its body's FunctionKeyMeta. One shows a retry label and the other a blocked-phone
 * action label. Each public $lambda method gives outside code a way into the matching private
 * body.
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

public abstract class ShopScreenSingletons {
   /**
    * Keys -947352872 and -17281225 tie these instances to shopRetryText and blockedPhoneText; the
    * same numbers appear in each body's FunctionKeyMeta and trace event.
    */
   public static final ComposableLambda lambda$_n947352872 = ComposableLambdaKt.composableLambdaInstance(-947352872, false, new ComposableSwitch(8));
   public static final ComposableLambda lambda$_n17281225 = ComposableLambdaKt.composableLambdaInstance(-17281225, false, new ComposableSwitch(9));

   /**
    * Public path to the private shopRetryText, which passes its three arguments through unchanged.
    */
   public static Unit shopRetryContent$lambda$1$lambda$0(RowScope scope, Composer composer, int changed) {
      return shopRetryText(scope, composer, changed);
   }

   @Composable
   @FunctionKeyMeta(
      key = -947352872,
      startOffset = 5278,
      endOffset = 5329
   )
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit shopRetryText(RowScope $this$shopRetryText, Composer $composer, int $changed) {
      // Composes unless changed & 17 equals 16: changed 0 composes, while changed 16 lets
      // shouldExecute choose skipToGroupEnd and keep the previous label.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-947352872, $changed, -1, "live.vync.features.rewards.v2.shop.ComposableSingletons$ShopScreenKt.lambda$-947352872.<anonymous> (ShopScreen.kt:112)");
         }

         // The label comes from R.string.rewards_v2_retry, resolved in composition so that it
         // follows the current resources.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.rewards_v2_retry, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit blockedPhoneContent$lambda$3$lambda$2(RowScope scope, Composer composer, int changed) {
      return blockedPhoneText(scope, composer, changed);
   }

   @Composable
   @FunctionKeyMeta(
      key = -17281225,
      startOffset = 8786,
      endOffset = 8857
   )
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit blockedPhoneText(RowScope $this$blockedPhoneText, Composer $composer, int $changed) {
      // Uses the same skip test as shopRetryText: with changed 17 the masked value is 17, not 16,
      // so the body runs.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-17281225, $changed, -1, "live.vync.features.rewards.v2.shop.ComposableSingletons$ShopScreenKt.lambda$-17281225.<anonymous> (ShopScreen.kt:194)");
         }

         // Uses R.string.rewards_v2_shop_blocked_phone_action; the trace start and end bracket
         // only this Text call.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.rewards_v2_shop_blocked_phone_action, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
