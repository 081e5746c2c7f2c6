/*
 * One-argument callback that stores a measured IntSize into a shared MutableState; type 0 stores
 * it directly, while any other type first tags "VideoEditor" and calls ErrorReporter.log() before
 * the same store.
 */
package live.vync.features.editor;

import timber.log.Timber;
import reporting.ErrorReporter;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class CanvasSizeAction implements Function1 {
    public final int type;
    public final MutableState state;

    public CanvasSizeAction(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int type = this.type;
        IntSize size = (IntSize) arg;

        if (type == 0) {
            // The size is unboxed to its packed value and boxed again, so the state receives an
            // IntSize equal to the argument.
            this.state.setValue(IntSize.box_impl(size.unbox_impl()));
            return Unit.INSTANCE;
        }

        Timber.tag("VideoEditor");
        Objects.toString(size);
        ErrorReporter.log();
        this.state.setValue(IntSize.box_impl(size.unbox_impl()));
        return Unit.INSTANCE;
    }
}
