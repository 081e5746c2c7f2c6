/*
 * Holds two static composable lambdas for the removed-people sheet, plus the two private bodies
 * that each show one localized text label, retry or allow. The public retryText and allowText
 * methods call those bodies directly with the caller's composer and mask. Each static field's key
 * also appears as the FunctionKeyMeta key of one body.
 */
package live.vync.features.cylara.components.molecules;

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

public abstract class RemovedPeopleSheetSingletons {
  /**
   * Built once at class load with tracking off; key 1349469043 matches the allow body's metadata
   * key.
   */
  public static final ComposableLambda allowLambda = ComposableLambdaKt.composableLambdaInstance(1349469043, false, new ComposableRowLambda(6));
  /**
   * Same pattern for retry, keyed 613261849 to match the retry body.
   */
  public static final ComposableLambda retryLambda = ComposableLambdaKt.composableLambdaInstance(613261849, false, new ComposableRowLambda(5));

  /**
   * Runs the body directly rather than going through the lambda instance.
   */
  public static Unit retryText(RowScope scope, Composer composer, int changed) {
      return retryLambda$lambda$0(scope, composer, changed);
  }

  public static Unit allowText(RowScope scope, Composer composer, int changed) {
      return allowLambda$lambda$0(scope, composer, changed);
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 6051, key = 613261849, startOffset = 5991)
  private static final Unit retryLambda$lambda$0(RowScope scope, Composer composer, int changed) {
      // With changed 0, 0 & 0x11 is 0, which is not 16, so the body runs. With changed 16 the
      // first argument is false, and with the low bit clear the composer may skip.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            // Trace events bracket the text only while a trace is in progress, so untraced runs
            // cost just the check.
            ComposerKt.traceEventStart(613261849, changed, -1, "live.vync.features.cylara.components.molecules.ComposableSingletons$RemovedPeopleSheetKt.lambda$613261849.<anonymous> (RemovedPeopleSheet.kt:148)");
         }

         // The label is read from a string resource through the composer, so it follows the
         // current configuration; the other Text arguments are left empty.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.room_removed_people_retry, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the previously emitted text instead of emitting it again.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 9778, key = 1349469043, startOffset = 9718)
   private static final Unit allowLambda$lambda$0(RowScope scope, Composer composer, int changed) {
      // Same skip rule as the retry body, applied to the allow label.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1349469043, changed, -1, "live.vync.features.cylara.components.molecules.ComposableSingletons$RemovedPeopleSheetKt.lambda$1349469043.<anonymous> (RemovedPeopleSheet.kt:233)");
         }

         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.room_removed_people_allow, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
