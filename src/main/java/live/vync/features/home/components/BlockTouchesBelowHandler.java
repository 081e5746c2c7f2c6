/*
 * Supplies one shared pointer-input handler that, for each gesture in its scope, runs the gesture
 * routine HomeHeaderKt$blockTouchesBelow$1$1.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

public final class BlockTouchesBelowHandler implements PointerInputEventHandler {
    /**
     * The handler holds no state, so this single instance can serve every caller.
     */
    public static final BlockTouchesBelowHandler INSTANCE = new BlockTouchesBelowHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // awaitEachGesture starts the routine again after each gesture ends, so this call stays
        // suspended until the pointer scope is cancelled.
        return ForEachGestureKt.awaitEachGesture(pointerInputScope, new HomeHeaderKt$blockTouchesBelow$1$1(), continuation);
    }
}
