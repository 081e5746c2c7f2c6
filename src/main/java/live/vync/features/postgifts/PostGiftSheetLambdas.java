/*
 * Provides one reusable composable lambda that renders the localized wallet_get_coins string as a
 * Text. The static field holds the lambda instance, created once when the class is initialised.
 * walletCoinsContent exposes the private body so it can be called directly with a RowScope, a
 * Composer and changed flags. The body never reads the RowScope receiver.
 */
package live.vync.features.postgifts;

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
import live.vync.features.messaging.screens.ComposableLambdaDispatcher;

public abstract class PostGiftSheetLambdas {
   /**
    * Created with tracking off, using the same key that appears in the FunctionKeyMeta annotation
    * and in the trace call below.
    */
   public static final ComposableLambda walletCoinsLambda = ComposableLambdaKt.composableLambdaInstance(931891633, false, new ComposableLambdaDispatcher(22));

   public static Unit walletCoinsContent(RowScope scope, Composer composer, int changed) {
      return walletCoinsLambda$lambda$0(scope, composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 6674, key = 931891633, startOffset = 6571)
   private static final Unit walletCoinsLambda$lambda$0(RowScope scope, Composer composer, int changed) {
      // The body runs unless bit 4 of changed is set while bit 0 is clear and the composer allows
      // skipping. For example, changed = 16 gives 16 & 0x11 = 16, so shouldExecute may skip, while
      // changed = 17 gives 17 and passes true.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(931891633, changed, -1, "live.vync.features.postgifts.ComposableSingletons$PostGiftSheetKt.lambda$931891633.<anonymous> (PostGiftSheet.kt:146)");
         }

         // The string is looked up through the composer on every execution, so it follows the
         // current configuration's locale.
         TextKt.Text_Nvy7gAk(
            StringResources_androidKt.stringResource(R.string.wallet_get_coins, composer, 0),
            null,
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            262142
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipping, the group is closed without emitting Text, which keeps the previous
         // output.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
