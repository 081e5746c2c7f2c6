/*
 * Supplies the content slot of a retry text button. retryContent wraps a ComposableSlotDispatcher
 * in a composable lambda under key 1642302177. invoke forwards a RowScope, a composer and the
 * changed bits to retryContentLambda, which draws the localized retry string as Text.
 */
package live.vync.features.rewards.v2.leaderboard;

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

public abstract class RetryTextLambdas {
  /**
   * Created once when the class loads; its key matches the function key and trace key of
   * retryContentLambda, and the false argument turns tracking off.
   */
  public static final ComposableLambda retryContent = ComposableLambdaKt.composableLambdaInstance(1642302177, false, new ComposableSlotDispatcher(29));

  public static Unit invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
    return retryContentLambda($this$TextButton, $composer, $changed);
  }

  // Content of the retry button: a single "retry" label.
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 3539, key = 1642302177, startOffset = 3488)
  private static final Unit retryContentLambda(RowScope $this$TextButton, Composer $composer, int $changed) {
    // With $changed equal to 16, 16 & 17 = 16, so drawing is skipped; with 17 or 0 the masked
    // value differs from 16 and the text is drawn.
    if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1642302177, $changed, -1, "live.vync.features.rewards.v2.leaderboard.ComposableSingletons$WeekLeaderboardScreenKt.lambda$1642302177.<anonymous> (WeekLeaderboardScreen.kt:76)");
      }
      // The label comes from the rewards_v2_retry string resource, so it follows the app's current
      // locale.
      TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.rewards_v2_retry, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    // Returns Unit whether the text was drawn or skipped.
    return Unit.INSTANCE;
  }
}
