/*
 * Single-argument callback that writes into one MutableState and returns Unit. Modes 0 and 1 store
 * the argument as a String. Every other mode stores the bounds of the given LayoutCoordinates in
 * the root layout's coordinates.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RectOrTextStateSetter implements Function1 {
    public final int mode;
    public final MutableState state;

    public RectOrTextStateSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException for a non-String argument. A null passes the
                // cast and is stored as is.
                this.state.setValue((String) obj);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue((String) obj);
                return Unit.INSTANCE;
            case 2:
                // boundsInRoot turns the node's layout position into a Rect expressed relative to
                // the root layout.
                Rect rootBounds = LayoutCoordinatesKt.boundsInRoot((LayoutCoordinates) obj);
                this.state.setValue(rootBounds);
                return Unit.INSTANCE;
            // Any mode above 2, not only 3, takes this branch.
            default:
                Rect layoutBounds = LayoutCoordinatesKt.boundsInRoot((LayoutCoordinates) obj);
                this.state.setValue(layoutBounds);
                return Unit.INSTANCE;
        }
    }
}
