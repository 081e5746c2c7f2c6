/*
 * Keeps two reusable composable lambdas for the received and sent section headings of the gifters
 * sheet, and exposes their bodies as plain static calls. Each body resolves a localized title with
 * stringResource and hands it to GiftersSheetKt.drawSectionHeading, unless the composer lets it
 * skip.
 */
package live.vync.features.cylara.gifters;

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
import live.vync.features.cylara.game.screens.GameRowSlotAdapter;

public abstract class GiftersSheetSingletonsKt {
   /**
    * Created once when the class loads, with false for the tracked flag; the key 23721265 is the
    * same one the received body passes to traceEventStart.
    */
   public static final ComposableLambda receivedLambda = ComposableLambdaKt.composableLambdaInstance(23721265, false, new GameRowSlotAdapter(7));
   public static final ComposableLambda sentLambda = ComposableLambdaKt.composableLambdaInstance(-996580952, false, new GameRowSlotAdapter(8));

   /**
    * Calls the sent body directly, without going through sentLambda.
    */
   public static final Unit sentContent(LazyItemScope $this$sentContent, Composer $composer, int $changed) {
      return sentLambda$lambda$1($this$sentContent, $composer, $changed);
   }

   public static final Unit receivedContent(LazyItemScope $this$receivedContent, Composer $composer, int $changed) {
      return receivedLambda$lambda$0($this$receivedContent, $composer, $changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(endOffset = 6214, key = 23721265, startOffset = 6104)
   private static final Unit receivedLambda$lambda$0(LazyItemScope $this$item, Composer $composer, int $changed) {
      // The body may skip only when ($changed & 17) equals 16: $changed 16 gives 16 and allows a
      // skip, while 17 sets the force bit and gives 17, so the heading is drawn.
      if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(23721265, $changed, -1, "live.vync.features.cylara.gifters.ComposableSingletons$GiftersSheetKt.lambda$23721265.<anonymous> (GiftersSheet.kt:147)");
         }

         String title = StringResources_androidKt.stringResource(R.string.room_gifters_received, $composer, 0);
         GiftersSheetKt.drawSectionHeading($composer, title);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // Unit is returned whether the body ran or was skipped.
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(endOffset = 6714, key = -996580952, startOffset = 6608)
   private static final Unit sentLambda$lambda$1(LazyItemScope $this$item, Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-996580952, $changed, -1, "live.vync.features.cylara.gifters.ComposableSingletons$GiftersSheetKt.lambda$-996580952.<anonymous> (GiftersSheet.kt:158)");
         }

         // Same steps as the received heading, with the sent string and key -996580952.
         String title = StringResources_androidKt.stringResource(R.string.room_gifters_sent, $composer, 0);
         GiftersSheetKt.drawSectionHeading($composer, title);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
