/*
 * Renders one row of a lazy list of aspect ratios. The ratio at the given index is drawn by
 * TrimPanelKt.aspectRatioItemDefault and marked selected when it is the same constant as
 * selectedRatio. Its click callback is an AspectRatioSelectAction holding onRatioSelected and the
 * ratio. That callback lives in the composer's remembered slot and is rebuilt only when the
 * callback or the ratio's ordinal changes. selectedRatio is fixed at construction, so showing a
 * different selection takes a new instance of this class.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import callbacks.AspectRatioSelectAction;
import live.vync.features.editor.models.AspectRatio;

// ── Aspect Ratio ──

public final class AspectRatioItemContent implements Function4 {
    public final List aspectRatios;
    /**
     * Compared by reference with each row's ratio; a null here leaves every row unselected.
     */
    public final AspectRatio selectedRatio;
    public final Function1 onRatioSelected;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public AspectRatioItemContent(List list, AspectRatio aspectRatio, Function1 function1) {
        this.aspectRatios = list;
        this.selectedRatio = aspectRatio;
        this.onRatioSelected = function1;
    }

    // Lazy-list item: renders one aspect ratio option and remembers its click action.
    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(LazyItemScope $this$items, int it, Composer composer, int $changed) {
        int $dirty = $changed;
        // Same flag protocol as the adjustment row: a zero slot is resolved by asking the
        // composer, with 4 or 32 for changed and 2 or 16 for unchanged.
        if (($changed & 6) == 0) {
            $dirty |= composer.changed($this$items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.changed(it) ? 32 : 16;
        }
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            AspectRatio ratio = (AspectRatio) this.aspectRatios.get(it);
            composer.startReplaceGroup(-1437099651);
            boolean selected = ratio == this.selectedRatio;
            Function1 onRatioSelected = this.onRatioSelected;
            // Both changed calls always run because of the non-short-circuit |, so the
            // remembered-slot sequence stays stable between passes.
            boolean invalid = composer.changed(onRatioSelected) |
                    composer.changed(ratio.ordinal());
            Object it$iv = composer.rememberedValue();
            if (invalid || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new AspectRatioSelectAction(19, onRatioSelected, ratio);
                composer.updateRememberedValue(it$iv);
            }
            TrimPanelKt.aspectRatioItemDefault(ratio, selected, (Function0) it$iv, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
