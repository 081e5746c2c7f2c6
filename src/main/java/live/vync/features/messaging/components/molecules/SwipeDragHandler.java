/*
 * Handles one drag delta for a swipeable row. When the row is enabled, it moves the offset state
 * within a clamped range, marks isDismissed, and fires one long-press haptic each time the offset
 * first reaches the threshold.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/** Applies a drag delta to the swipe offset and fires haptics once the threshold is crossed. */
public final class SwipeDragHandler implements Function1 {
  public final boolean isEnabled;
  public final boolean isReversed;
  public final float maxOffset;
  public final float threshold;
  public final HapticFeedback hapticFeedback;
  public final MutableState isDismissed;
  public final MutableFloatState offset;
  public final MutableState isThresholdReached;

  public SwipeDragHandler(boolean enabled, boolean isReversed, float maxOffset, float threshold, HapticFeedback hapticFeedback, MutableState isDismissed, MutableFloatState offset, MutableState isThresholdReached) {
    this.isEnabled = enabled;
    this.isReversed = isReversed;
    this.maxOffset = maxOffset;
    this.threshold = threshold;
    this.hapticFeedback = hapticFeedback;
    this.isDismissed = isDismissed;
    this.offset = offset;
    this.isThresholdReached = isThresholdReached;
  }

  @Override
  public final Object invoke(Object value) {
    // When the row is disabled the handler returns early, and none of the three states change.
    float delta = (Float) value;
    if (!this.isEnabled) {
      return Unit.INSTANCE;
    }
    // isDismissed is set to true on every enabled drag, even one that moves the offset by 0.
    this.isDismissed.setValue(Boolean.TRUE);
    float newOffset;
    if (this.isReversed) {
      // A reversed swipe is clamped to between -maxOffset and 0, and a normal swipe to between 0
      // and maxOffset. coerceIn throws if maxOffset is negative. Example: maxOffset 100, offset 90
      // and delta 30 give 120, which is cut to 100.
      newOffset = RangesKt.coerceIn(this.offset.getFloatValue() + delta, -this.maxOffset, 0.0F);
    } else {
      newOffset = RangesKt.coerceIn(this.offset.getFloatValue() + delta, 0.0F, this.maxOffset);
    }
    this.offset.setFloatValue(newOffset);
    boolean reached = Math.abs(newOffset) >= this.threshold;
    // The haptic fires only on the rising edge. With threshold 60, moving from 50 to 65 fires
    // once; further drags above 60 stay silent, and dropping below 60 resets the flag so the next
    // crossing fires again.
    if (reached && !(Boolean) this.isThresholdReached.getValue()) {
      this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
    }
    this.isThresholdReached.setValue(reached);
    return Unit.INSTANCE;
  }
}
