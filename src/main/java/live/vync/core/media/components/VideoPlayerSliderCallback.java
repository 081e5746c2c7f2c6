/*
 * Two one-argument callbacks share this class, picked by which constructor runs. Variant 0 takes a
 * slider Float, raises a dragging flag the first time and reports it, then stores the value;
 * variant 1 ignores its argument and toggles a scale between 1 and 2, reporting the new zoomed
 * state.
 */
package live.vync.core.media.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.screens.ImageViewerScreenKt;

public final class VideoPlayerSliderCallback implements Function1 {
   // 0: slider value change, otherwise: double-tap zoom toggle
   public final int variant;
   public final Function1 callback;
   public final MutableFloatState floatState;
   public final MutableState state;

   /**
    * Sets variant 0; it is told apart from the other constructor only by the order of the two
    * state parameters, so swapping them at a call site changes behavior.
    */
   public VideoPlayerSliderCallback(Function1 callback, MutableState state, MutableFloatState floatState) {
      this.variant = 0;
      this.callback = callback;
      this.state = state;
      this.floatState = floatState;
   }

   public VideoPlayerSliderCallback(Function1 callback, MutableFloatState floatState, MutableState state) {
      this.variant = 1;
      this.callback = callback;
      this.floatState = floatState;
      this.state = state;
   }

   @Override
   public Object invoke(Object value) {
      Unit result;
      switch (this.variant) {
         case 0:
            float newValue = (float)((Float)value);
            // Only the change from false to true notifies the callback, so a drag sending many
            // values reports true once; value must be a non-null Float and state must hold a
            // Boolean.
            if (!(Boolean)this.state.getValue()) {
               Boolean dragging = true;
               this.state.setValue(dragging);
               this.callback.invoke(dragging);
            }

            this.floatState.setFloatValue(newValue);
            result = Unit.INSTANCE;
            break;
         default:
            MutableFloatState scale = this.floatState;
            Function1 onZoomChange = this.callback;
            float dismissDrag = ImageViewerScreenKt.dismissDragDistance;
            // Example: at scale 1.0 a call sets 2.0 and reports true; at 2.0 it sets 1.0, puts a
            // zero Offset in the state and reports false.
            if (scale.getFloatValue() > 1.0F) {
               scale.setFloatValue(1.0F);
               this.state.setValue(Offset.box_impl(Offset.Companion.getZero_F1C5BW0()));
               onZoomChange.invoke(false);
            } else {
               scale.setFloatValue(2.0F);
               onZoomChange.invoke(true);
            }

            result = Unit.INSTANCE;
            break;
      }

      return result;
   }
}
