/*
 * Holds a single composable lambda that draws the mission sheet's done label as one Material3 Text
 * inside a RowScope. The static doneButtonLambda wraps a ComposableSlotDispatcher under a fixed
 * key. doneButtonContent holds the drawing body, and renderDoneButton is the public entry that
 * passes its three arguments unchanged to that private body.
 */
package live.vync.features.rewards.v2.home;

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

public abstract class MissionCompleteSheetLambdas {
  /**
   * Built once when the class initializes, with tracking off. Its key is the same one used in the
   * FunctionKeyMeta annotation and in the trace call below.
   */
  public static final ComposableLambda doneButtonLambda = ComposableLambdaKt.composableLambdaInstance(
      693543208, false, new ComposableSlotDispatcher(22));

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 4629, key = 693543208, startOffset = 4565)
  private static final Unit doneButtonContent(final RowScope rowScope, final Composer composer,
      final int changed) {
    // Worked mask: with changed 16, 16 & 17 = 16, so the first argument is false and the composer
    // may skip. With changed 0 or 1 the result is true and the label is composed.
    if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(693543208, changed, -1,
            "live.vync.features.rewards.v2.home.ComposableSingletons$MissionCompleteSheetKt.lambda$693543208.<anonymous> (MissionCompleteSheet.kt:98)");
      }
      TextKt.Text_Nvy7gAk(
          StringResources_androidKt.stringResource(R.string.rewards_v2_mission_sheet_done, composer, 0),
          null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
          composer, 0, 0, 262142);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public static Unit renderDoneButton(RowScope rowScope, Composer composer, int i) {
    return doneButtonContent(rowScope, composer, i);
  }
}
