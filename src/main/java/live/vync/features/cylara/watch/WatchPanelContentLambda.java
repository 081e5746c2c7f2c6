/*
 * Adapts one of two search-area composables to the two-argument function shape. It keeps the UI
 * state, the action callback and the change flags it was built with, and on each call picks the
 * target by kind. The first argument must be the Composer; the second is ignored.
 */
package live.vync.features.cylara.watch;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WatchPanelContentLambda implements Function2 {
    /**
     * Selector: 0 routes to updateSearchArea, and any other value routes to refreshSearchArea.
     */
    public final int kind;
    public final WatchPickerUiState state;
    public final Function1 onAction;
    public final int flags;

    public WatchPanelContentLambda(WatchPickerUiState state, Function1 onAction, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Throws ClassCastException if the caller passes anything other than a Composer first.
        Composer composer = (Composer) a;
        switch (this.kind) {
            case 0:
                return WatchPickerSheetKt.updateSearchArea(this.state, this.onAction, composer, this.flags);
            default:
                return WatchPickerSheetKt.refreshSearchArea(this.state, this.onAction, composer, this.flags);
        }
    }
}
