/*
 * Exposes one shared pointer-input handler whose body hands the scope to awaitEachGesture, so the
 * gesture block runs again for each new gesture while the input coroutine stays active.
 */
package live.vync.features.cylara.game.ui;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

/**
 * Pointer input handler that runs the touch-shield gesture loop for every gesture.
 */
public final class GameTouchShieldHandler implements PointerInputEventHandler {

    public static final GameTouchShieldHandler INSTANCE = new GameTouchShieldHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation completion) {
        // A new block object is created on every invocation, and the continuation is passed
        // straight through.
        return ForEachGestureKt.awaitEachGesture(pointerInputScope, new GameTouchShieldKt$gameTouchShield$1$1(2, null), completion);
    }
}
