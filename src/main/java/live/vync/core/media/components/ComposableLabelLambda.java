/*
 * Holds the arguments of one sprite thumbnail preview call so Compose can run it again: invoke
 * casts its first argument to the Composer and forwards every stored field to one of three
 * VideoPlayerControlsKt functions, returning whatever that function returns.
 */
package live.vync.core.media.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposableLabelLambda implements Function2 {
   // selects which thumbnail preview invoke restarts
   public final int variant;
   public final String imageUrl;
   public final SpriteCue cue;
   public final float scale;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   public ComposableLabelLambda(String imageUrl, SpriteCue cue, float scale, Modifier modifier, int changed, int defaults, int variant) {
      this.variant = variant;
      this.imageUrl = imageUrl;
      this.cue = cue;
      this.scale = scale;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch (this.variant) {
         case 0:
            return VideoPlayerControlsKt.recomposeSpriteThumbnailPreview(this.imageUrl, this.cue, this.scale, this.modifier, composer, this.changed, this.defaults);
         case 1:
            return VideoPlayerControlsKt.replaySpriteThumbnailPreview(this.imageUrl, this.cue, this.scale, this.modifier, composer, this.changed, this.defaults);
         default:
            return VideoPlayerControlsKt.restartSpriteThumbnailPreview(this.imageUrl, this.cue, this.scale, this.modifier, composer, this.changed, this.defaults);
      }
   }
}
