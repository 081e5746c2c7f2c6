/*
 * Pointer-input handler that hands a gesture block to awaitEachGesture, which runs it for one
 * gesture, waits for all pointers to lift, and starts it again. The block receives the enabled
 * flag, a coroutine scope and the states for the two speed multipliers, long press, mute, press
 * start time, heart burst and last tap time.
 */
package live.vync.features.video.components;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

public final class VideoGestureHandler implements PointerInputEventHandler {
    /**
     * Fixed for this instance; changing it needs a new handler.
     */
    public final boolean enabled;
    public final CoroutineScope scope;
    public final MutableFloatState pressSpeedMultiplier;
    public final MutableState isLongPressing;
    public final MutableState isMuted;
    public final MutableState pressStartTime;
    public final MutableState showHeartBurst;
    public final MutableState lastTapTime;
    public final MutableFloatState tapSpeedMultiplier;

    public VideoGestureHandler(boolean enabled, CoroutineScope scope, MutableFloatState pressSpeedMultiplier, MutableState isLongPressing, MutableState isMuted, MutableState pressStartTime, MutableState showHeartBurst, MutableState lastTapTime, MutableFloatState tapSpeedMultiplier) {
        this.enabled = enabled;
        this.scope = scope;
        this.pressSpeedMultiplier = pressSpeedMultiplier;
        this.isLongPressing = isLongPressing;
        this.isMuted = isMuted;
        this.pressStartTime = pressStartTime;
        this.showHeartBurst = showHeartBurst;
        this.lastTapTime = lastTapTime;
        this.tapSpeedMultiplier = tapSpeedMultiplier;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // The result, including the suspension marker, is returned as is, with no mapping to Unit.
        return ForEachGestureKt.awaitEachGesture(pointerInputScope,
                new VideoFeedItemKt$VideoFeedItem$15$1$1(this.enabled, this.scope, this.pressSpeedMultiplier, this.isLongPressing, this.isMuted, this.pressStartTime, this.showHeartBurst, this.lastTapTime, this.tapSpeedMultiplier, null),
                continuation);
    }
}
