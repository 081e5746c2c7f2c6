/*
 * Holds the arguments of one seek bar call (position and duration in milliseconds, the slider's
 * current value and drag flag, sprite and VTT URLs, three slider callbacks and a modifier) so it
 * can be run again. invoke casts its first argument to the Composer and hands everything to
 * VideoPlayerControlsKt.restartSeekBar, returning that helper's result.
 */
package live.vync.core.media.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerSectionContent implements Function2 {
   public final long positionMs;
   public final long durationMs;
   public final float sliderValue;
   public final boolean isDragging;
   public final String spriteUrl;
   public final String vttUrl;
   public final Function1 onValueChange;
   public final Function0 onValueChangeFinished;
   public final Function1 onDraggingChange;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   public VideoPlayerSectionContent(long positionMs, long durationMs, float sliderValue, boolean isDragging, String spriteUrl, String vttUrl, Function1 onValueChange, Function0 onValueChangeFinished, Function1 onDraggingChange, Modifier modifier, int changed, int defaults) {
      this.positionMs = positionMs;
      this.durationMs = durationMs;
      this.sliderValue = sliderValue;
      this.isDragging = isDragging;
      this.spriteUrl = spriteUrl;
      this.vttUrl = vttUrl;
      this.onValueChange = onValueChange;
      this.onValueChangeFinished = onValueChangeFinished;
      this.onDraggingChange = onDraggingChange;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Unlike VideoPlayerControlsContent, changed goes through with no bit set and no flag
      // update, and the second invoke argument is never read; sliderValue is a float while
      // position and duration stay long milliseconds.
      return VideoPlayerControlsKt.restartSeekBar(this.positionMs, this.durationMs, this.sliderValue, this.isDragging, this.spriteUrl, this.vttUrl, this.onValueChange, this.onValueChangeFinished, this.onDraggingChange, this.modifier, composer, this.changed, this.defaults);
   }
}
