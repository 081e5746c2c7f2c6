/*
 * Holds one composable lambda built in the static initializer. It is created with key 161133614,
 * which is the same key in the FunctionKeyMeta and trace calls on the private body, and false is
 * passed as its second argument. The body shows the verification_submit string resource as Text,
 * skipping its group when the change bits allow. invokeSubmitText gives outside code access to the
 * private body.
 */
package live.vync.features.verification.screens;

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
import live.vync.features.settings.screens.RowScopeRouter;

public abstract class VerificationSubmitLambdas {
   public static final ComposableLambda submitTextLambda;


   static {
      // The key here must stay equal to the key on the body method and its trace event.
      submitTextLambda = ComposableLambdaKt.composableLambdaInstance(161133614, false, new RowScopeRouter(14));
   }

   @FunctionKeyMeta(
      startOffset = 17126,
      endOffset = 17200,
      key = 161133614)
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda_161133614$lambda$0(RowScope scope, Composer composer, int changed) {
      // The first argument is false only when (changed & 17) equals 16. For example, changed 16
      // gives false, while changed 17 or changed 0 give true. When shouldExecute returns false,
      // the else branch skips the group.
      if(composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         // Trace start and end are each emitted only while tracing is active, so they stay paired.
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(161133614, changed, -1, "live.vync.features.verification.screens.ComposableSingletons$VerificationApplyScreenKt.lambda$161133614.<anonymous> (VerificationApplyScreen.kt:357)");
         }

         // The displayed text is looked up through the composer with stringResource on every
         // execution of the body.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.verification_submit, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x3fffe);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * The RowScope argument is passed through but not read by the body.
    */
   public static Unit invokeSubmitText(RowScope scope, Composer composer, int changed) {
      return lambda_161133614$lambda$0(scope, composer, changed);
   }
}
