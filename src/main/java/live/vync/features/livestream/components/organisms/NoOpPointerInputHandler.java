/*
 * Pointer input handler whose invoke returns Unit at once without reading any events, so no
 * gesture handling runs in that scope. It is shared as the single static INSTANCE.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpPointerInputHandler implements PointerInputEventHandler {

    public static final NoOpPointerInputHandler INSTANCE = new NoOpPointerInputHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
