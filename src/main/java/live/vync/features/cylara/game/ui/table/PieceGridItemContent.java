/*
 * Supplies the body of each lazy grid item: it looks up the PlayerColor at the item's index in the
 * captured list and calls colorSwatchDefault with it and the click callback. The four-argument
 * bridge unboxes the index and flags and delegates to the typed composable invoke.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.core.PlayerColor;

public final class PieceGridItemContent implements Function4 {
    public final List colors;
    public final Function1 onColorClick;

    public PieceGridItemContent(List colors, Function1 onColorClick) {
        this.colors = colors;
        this.onColorClick = onColorClick;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyGridItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 24016, key = -1117249557, startOffset = 23978)
    public final void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // If the caller left the bits under mask 6 unset, the composer is asked whether scope
        // changed, recording 4 for changed or 2 for unchanged. The index is handled the same way
        // with 32 or 16 under mask 48. Example: changed 0, scope changed and index same give dirty
        // 20.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // With dirty 20, dirty & 147 is 16, not 146, so the body runs. When the test yields false
        // and the composer agrees, skipToGroupEnd skips the group instead.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // index must lie within colors, or get throws IndexOutOfBoundsException.
            PlayerColor color = (PlayerColor) this.colors.get(index);
            composer.startReplaceGroup(-1958942052);
            ColorPickerSceneKt.colorSwatchDefault(color, this.onColorClick, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
