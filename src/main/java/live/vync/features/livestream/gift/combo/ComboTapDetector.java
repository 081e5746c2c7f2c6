/*
 * A pointer-input handler that runs a rapid-tap detection loop and reports taps through a callback
 * built over the press-type state.
 */
package live.vync.features.livestream.gift.combo;

import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ComboTapDetector implements PointerInputEventHandler {
    public final State $currentPressType$delegate;

    public ComboTapDetector(State state) {
        this.$currentPressType$delegate = state;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        // A new HashMap is passed in on each invocation, so the map starts empty whenever this
        // handler runs again. The touch slop is read from the current view configuration.
        androidx.compose.foundation.lazy.staggeredgrid.f_2 onTap = new androidx.compose.foundation.lazy.staggeredgrid.f_2(9, this.$currentPressType$delegate);
        Object result = pointerInputScope.awaitPointerEventScope(new ComboButtonKt$detectRapidTaps$2(new HashMap(), pointerInputScope.getViewConfiguration().getTouchSlop(), onTap, null), continuation);
        // The suspension marker is passed through so that the caller's coroutine suspends;
        // otherwise the call completes with Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
