/*
 * Builds two composable lambdas once, during class setup, with fixed keys equal to the trace keys
 * of deleteIconContent and sendIconContent. The public sendIcon and deleteIcon methods only
 * forward to those private content methods. Each content method draws a Material default icon with
 * a localized content description and a color from the current theme. Each one skips when the low
 * flag pair is 2 and the composer allows it.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.SendKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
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
import live.vync.features.livestream.components.organisms.IndexedComposableLambda;

/** Shared icon lambdas of the voice review bar. */
public abstract class VoiceReviewBarSingletons {

  /**
   * The false argument creates an untracked lambda; key -1679315037 is the same key that
   * deleteIconContent traces with.
   */
  public static final ComposableLambda deleteIconLambda =
      ComposableLambdaKt.composableLambdaInstance(-1679315037, false, new IndexedComposableLambda(19));

  /**
   * Key -158830516 matches the group key that sendIconContent uses in its trace call.
   */
  public static final ComposableLambda sendIconLambda =
      ComposableLambdaKt.composableLambdaInstance(-158830516, false, new IndexedComposableLambda(20));

  /**
   * Has the (Composer, int) shape of a composable lambda body and only forwards to
   * sendIconContent.
   */
  public static Unit sendIcon(Composer composer, int changed) {
    return sendIconContent(composer, changed);
  }

  /**
   * Same forwarding shape as sendIcon, but it targets deleteIconContent.
   */
  public static Unit deleteIcon(Composer composer, int changed) {
    return deleteIconContent(composer, changed);
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 2875, key = -158830516, startOffset = 2636)
  private static final Unit sendIconContent(Composer composer, int changed) {
    // Example: changed 2 lets the composer skip, and changed 3 always draws.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-158830516, changed, -1,
            "live.vync.features.messaging.components.molecules.ComposableSingletons$VoiceReviewBarKt.lambda$-158830516.<anonymous> (VoiceReviewBar.kt:74)");
      }
      // The Send icon is tinted with the theme's primary color, and its description comes from
      // a11y_messaging_send_voice, so screen readers announce it.
      IconKt.Icon_ww6aTOc_2(SendKt.getSend(Icons.INSTANCE.getDefault()),
          StringResources_androidKt.stringResource(R.string.a11y_messaging_send_voice, composer, 0), null,
          MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU(), composer, 0, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 2079, key = -1679315037, startOffset = 1833)
  private static final Unit deleteIconContent(Composer composer, int changed) {
    // Uses the same skip rule as sendIconContent: the body runs unless the low flag pair is 2 and
    // skipping is allowed.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1679315037, changed, -1,
            "live.vync.features.messaging.components.molecules.ComposableSingletons$VoiceReviewBarKt.lambda$-1679315037.<anonymous> (VoiceReviewBar.kt:48)");
      }
      // The Delete icon uses the theme's error color, and its description comes from
      // a11y_messaging_discard_recording.
      IconKt.Icon_ww6aTOc_2(DeleteKt.getDelete(Icons.INSTANCE.getDefault()),
          StringResources_androidKt.stringResource(R.string.a11y_messaging_discard_recording, composer, 0),
          null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), composer, 0, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // On skip, the icon drawn earlier is left in place.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
