/*
 * Stores every argument of one VideoPlayerControls call, including playback flags, position and
 * duration in milliseconds, sprite and VTT URLs, six callbacks and the Compose flag words, so the
 * call can be replayed with a new Composer. invoke casts its first argument to the Composer, calls
 * VideoPlayerControls with the stored values in their original order, and returns Unit. The fields
 * are final, so a replay always draws the state captured at construction; showing newer player
 * state takes a new instance.
 */
package live.vync.core.media.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerControlsContent implements Function2 {
   public final boolean isPlaying;
   public final boolean isBuffering;
   public final long positionMs;
   public final long durationMs;
   public final boolean isMuted;
   public final String spriteUrl;
   public final String vttUrl;
   public final Function0 onPlayPause;
   public final Function0 onRestart;
   public final Function1 onSeek;
   public final Function0 onToggleMute;
   public final Function0 onToggleFullscreen;
   public final Function1 onDraggingChange;
   public final Modifier modifier;
   public final int changed;
   public final int changed1;
   public final int defaults;

   public VideoPlayerControlsContent(boolean isPlaying, boolean isBuffering, long positionMs, long durationMs, boolean isMuted, String spriteUrl, String vttUrl, Function0 onPlayPause, Function0 onRestart, Function1 onSeek, Function0 onToggleMute, Function0 onToggleFullscreen, Function1 onDraggingChange, Modifier modifier, int changed, int changed1, int defaults) {
      this.isPlaying = isPlaying;
      this.isBuffering = isBuffering;
      this.positionMs = positionMs;
      this.durationMs = durationMs;
      this.isMuted = isMuted;
      this.spriteUrl = spriteUrl;
      this.vttUrl = vttUrl;
      this.onPlayPause = onPlayPause;
      this.onRestart = onRestart;
      this.onSeek = onSeek;
      this.onToggleMute = onToggleMute;
      this.onToggleFullscreen = onToggleFullscreen;
      this.onDraggingChange = onDraggingChange;
      this.modifier = modifier;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Only the first flag word gets bit 1 ORed in before updateChangedFlags; changed1 is passed
      // through updateChangedFlags as it is, defaults goes raw, and the second invoke argument is
      // not read.
      VideoPlayerControlsKt.VideoPlayerControls(this.isPlaying, this.isBuffering, this.positionMs, this.durationMs, this.isMuted, this.spriteUrl, this.vttUrl, this.onPlayPause, this.onRestart, this.onSeek, this.onToggleMute, this.onToggleFullscreen, this.onDraggingChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
      return Unit.INSTANCE;
   }
}
