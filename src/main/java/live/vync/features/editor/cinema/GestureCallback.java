/*
 * Tap handler that calls onTap only when the gesture set allows it. Kind 0 checks attachCompare;
 * every other kind checks attachTapToPlay.
 */
package live.vync.features.editor.cinema;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GestureCallback implements Function1 {
    public final int kind;
    public final CanvasGestureSet gestures;
    public final Function0 onTap;

    public GestureCallback(CanvasGestureSet canvasGestureSet, Function0 function0, int i) {
        this.kind = i;
        this.gestures = canvasGestureSet;
        this.onTap = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The tap position is cast but not used, so where the tap lands never changes the result.
        Offset offset = (Offset) obj;
        switch (i) {
            case 0:
                if (this.gestures.attachCompare) {
                    this.onTap.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.gestures.attachTapToPlay) {
                    this.onTap.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
