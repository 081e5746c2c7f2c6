/*
 * Composable that registers the player with the static background-pause registry when it enters
 * composition. The player and the data-saver flag are passed through rememberUpdatedState, so the
 * remembered effect lambda reads their latest values. The DisposableEffect is keyed on Unit, so
 * its setup runs on entry to composition rather than on each argument change.
 */
package live.vync.core.media;

import androidx.compose.foundation.text.u0_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.media3.common.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BackgroundMediaPauseKt {
   @Composable
   @FunctionKeyMeta(
      key = -551137953,
      startOffset = 3439,
      endOffset = 3831
   )
   public static final void PauseWhenAppLeaves(final Player $this$PauseWhenAppLeaves, final boolean enableDataSaver, Composer $composer, final int $changed) {
      Composer composer = $composer.startRestartGroup(-551137953);
      int $dirty = $changed;
      // When bits 1-2 of $changed are 0, the player's stability is unknown, so it is compared with
      // changedInstance and 4 (changed) or 2 (same) is recorded.
      if (($changed & 6) == 0) {
         $dirty = $changed | (composer.changedInstance($this$PauseWhenAppLeaves) ? 4 : 2);
      }

      if (($changed & 48) == 0) {
         $dirty |= composer.changed(enableDataSaver) ? 32 : 16;
      }

      // ($dirty & 19) != 18 is true when either parameter changed or the force bit 1 is set. The
      // body is skipped only when both parameters are known to be unchanged.
      if (composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-551137953, $dirty, -1, "live.vync.core.media.PauseWhenAppLeaves (BackgroundMediaPause.kt:89)");
         }

         State playerState = SnapshotStateKt.rememberUpdatedState($this$PauseWhenAppLeaves, composer, $dirty & 14);
         State enabledState = SnapshotStateKt.rememberUpdatedState(enableDataSaver, composer, $dirty >> 3 & 14);
         Unit key = Unit.INSTANCE;
         boolean invalid$iv = composer.changed(playerState) | composer.changed(enabledState);
         Object it$iv = composer.rememberedValue();
         // The lambda is rebuilt only if a State object changes or nothing has been remembered
         // yet.
         if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new PauseEffectLambda(playerState, enabledState, 0);
            composer.updateRememberedValue(it$iv);
         }

         EffectsKt.DisposableEffect(key, (Function1)it$iv, composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new u0_2($changed, enableDataSaver, 2, $this$PauseWhenAppLeaves));
      }

   }
}
