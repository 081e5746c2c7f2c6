/*
 * Holds a single composable lambda that draws the welcome screen's call-to-action label as one
 * Material3 Text inside a RowScope. welcomeCtaLambda wraps a ComposableSlotDispatcher under a
 * fixed key. welcomeCtaContent holds the body, and renderWelcomeCta is the public entry that
 * passes its arguments straight to that private body.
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

public abstract class RewardsWelcomeScreenLambdas {
  /**
   * Built once when the class initializes, with tracking off. Its key matches the one in the
   * FunctionKeyMeta annotation and in the trace call.
   */
  public static final ComposableLambda welcomeCtaLambda = ComposableLambdaKt.composableLambdaInstance(
      -567090986, false, new ComposableSlotDispatcher(28));

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 5167, key = -567090986, startOffset = 5082)
  private static final Unit welcomeCtaContent(final RowScope rowScope, final Composer composer,
      final int changed) {
    // With changed 16, 16 & 17 = 16 makes the first argument false, so skipping may apply. With
    // changed 0 or 1 it is true and the label is composed.
    if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-567090986, changed, -1,
            "live.vync.features.rewards.v2.home.ComposableSingletons$RewardsWelcomeScreenKt.lambda$-567090986.<anonymous> (RewardsWelcomeScreen.kt:101)");
      }
      TextKt.Text_Nvy7gAk(
          StringResources_androidKt.stringResource(R.string.rewards_v2_welcome_cta, composer, 0),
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

  public static Unit renderWelcomeCta(RowScope rowScope, Composer composer, int i) {
    return welcomeCtaContent(rowScope, composer, i);
  }
}
