/*
 * Acts as a pointer-input handler whose invoke runs MessageBubbleLiftKt$messagePressScale$2$1$1,
 * built from the press target and the scale Animatable, once per gesture through awaitEachGesture,
 * suspending until the pointer-input coroutine ends.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

import press.PressTarget;

public final class MessagePressGestureHandler implements PointerInputEventHandler {
    public final PressTarget pressTarget;
    /**
     * The per-gesture block receives this same Animatable on every gesture of the loop.
     */
    public final Animatable scale;

    public MessagePressGestureHandler(PressTarget pressTarget, Animatable scale) {
        this.pressTarget = pressTarget;
        this.scale = scale;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Animatable animatable = this.scale;
        PressTarget target = this.pressTarget;
        return ForEachGestureKt.awaitEachGesture(pointerInputScope, new MessageBubbleLiftKt$messagePressScale$2$1$1(target, animatable, null), continuation);
    }
}
