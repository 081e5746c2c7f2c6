/*
 * Pointer-input handler that runs a single block inside awaitPointerEventScope, passing it the
 * haptic feedback and three shared states: press start time, heart cooldown flag and last tap
 * time. The block runs once per call, whereas VideoGestureHandler restarts its block for each
 * gesture.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TapHapticHandler implements PointerInputEventHandler {
    public final HapticFeedback hapticFeedback;
    public final MutableState pressStartTime;
    public final MutableState heartInCooldown;
    public final MutableState lastTapTime;

    public TapHapticHandler(HapticFeedback hapticFeedback, MutableState pressStartTime, MutableState heartInCooldown, MutableState lastTapTime) {
        this.hapticFeedback = hapticFeedback;
        this.pressStartTime = pressStartTime;
        this.heartInCooldown = heartInCooldown;
        this.lastTapTime = lastTapTime;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object awaitPointerEventScope = pointerInputScope.awaitPointerEventScope(
                new VideoFeedItemKt$VideoFeedItem$16$1$1(this.hapticFeedback, this.pressStartTime, this.heartInCooldown, this.lastTapTime, null),
                continuation);
        // When the block suspends, the suspension marker is passed back so the caller resumes
        // later; any finished result is replaced by Unit.
        if (awaitPointerEventScope == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return awaitPointerEventScope;
        }
        return Unit.INSTANCE;
    }
}
