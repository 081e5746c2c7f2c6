/*
 * Supplies one shared, stateless pointer input handler whose block returns Unit at once without
 * reading any pointer events, so the scope it is installed on gets a handler that does nothing.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyPointerInputHandler implements PointerInputEventHandler {
    public static final EmptyPointerInputHandler INSTANCE = new EmptyPointerInputHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
