/*
 * Holds three composable lambda singletons for the watch panel and the bodies they render. Each
 * lambda is built with a fixed key that matches the FunctionKeyMeta key on one private content
 * method. The public invoke methods are plain static entry points into those private bodies,
 * passing the Composer and change flags straight through. Two bodies emit no UI and only do trace
 * bookkeeping. The third draws the localized "pick another" label in white with the large label
 * style, for use inside a TextButton row.
 */
package live.vync.features.cylara.watch;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import live.social.R;
import live.vync.core.theme.AppTypography;
import live.vync.features.cylara.game.ludo.screens.LudoComposableDispatcher;
import live.vync.features.cylara.game.screens.GameRowSlotAdapter;

public abstract class WatchPanelComposables {

  /**
   * Built once at class load and shared, so every composition reuses the same lambda object; the
   * false argument marks it as not tracking captured state.
   */
  public static final ComposableLambda renderFirstEmpty = ComposableLambdaKt.composableLambdaInstance(1509203775, false,
      new LudoComposableDispatcher(13));

  public static final ComposableLambda renderSecondEmpty = ComposableLambdaKt.composableLambdaInstance(-48146656, false,
      new LudoComposableDispatcher(14));

  public static final ComposableLambda renderPickAnother = ComposableLambdaKt.composableLambdaInstance(-240979152, false,
      new GameRowSlotAdapter(10));

  /**
   * Forwards to the empty second body unchanged; the return value is always Unit.INSTANCE.
   */
  public static Unit invokeSecondEmpty(Composer $composer, int $changed) {
    return secondEmptyContent($composer, $changed);
  }

  /**
   * The RowScope receiver is passed through only so the body keeps the TextButton content
   * signature; the body never reads it.
   */
  public static Unit invokePickAnother(RowScope $this$TextButton, Composer $composer, int $changed) {
    return pickAnotherContent($this$TextButton, $composer, $changed);
  }

  public static Unit invokeFirstEmpty(Composer $composer, int $changed) {
    return firstEmptyContent($composer, $changed);
  }

  @Composable
  @FunctionKeyMeta(endOffset = 6172, key = 1509203775, startOffset = 6170)
  private static final Unit firstEmptyContent(Composer $composer, int $changed) {
    // shouldExecute runs the body unless the low two change bits read 2, meaning no input changed,
    // and the composer allows skipping; otherwise skipToGroupEnd keeps the earlier output.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      // Tracing is checked separately at start and end, so no event is opened or closed when no
      // trace is running, even though nothing is emitted between them.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1509203775, $changed, -1,
            "live.vync.features.cylara.watch.ComposableSingletons$WatchPanelKt.lambda$1509203775.<anonymous> (WatchPanel.kt:136)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @Composable
  @FunctionKeyMeta(endOffset = 6219, key = -48146656, startOffset = 6217)
  private static final Unit secondEmptyContent(Composer $composer, int $changed) {
    // Same skip rule as the first empty body, with its own trace key.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-48146656, $changed, -1,
            "live.vync.features.cylara.watch.ComposableSingletons$WatchPanelKt.lambda$-48146656.<anonymous> (WatchPanel.kt:137)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 31581, key = -240979152, startOffset = 31358)
  private static final Unit pickAnotherContent(RowScope $this$TextButton, Composer $composer, int $changed) {
    // The mask includes the receiver's change bit as well as the force bit, so a value of 16 is
    // the only case that allows skipping here.
    if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-240979152, $changed, -1,
            "live.vync.features.cylara.watch.ComposableSingletons$WatchPanelKt.lambda$-240979152.<anonymous> (WatchPanel.kt:686)");
      }
      // The label is looked up from resources on each run, so it follows the current locale.
      String label = StringResources_androidKt.stringResource(R.string.watch_pick_another, $composer, 0);
      TextStyle labelLarge = AppTypography.getTypography().getLabelLarge();
      // Only the text, the white color and the labelLarge style are set here; the trailing flag
      // and default-mask arguments leave every other Text parameter at its default.
      TextKt.Text_Nvy7gAk(label, null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null,
          0L, 0, false, 0, 0, null, labelLarge, $composer, 384, 0, 131066);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
