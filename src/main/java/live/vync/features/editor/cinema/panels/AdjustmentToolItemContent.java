/*
 * Renders one row of a lazy list of adjustment tools. The list supplies the row's scope and index,
 * the tool at that index is looked up, and it is marked selected when it is the editor state's
 * current tool. StylePanelKt.adjustToolItem then draws it with a click callback. That callback is
 * a RoomMessageAction built from the tool, the haptics and the view model, and it is kept in the
 * composer's remembered slot so it is rebuilt only when one of those inputs changes. The four
 * fields are fixed at construction and read on every call.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.components.organisms.RoomMessageAction;
import live.vync.features.editor.VideoEditorState;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.models.AdjustmentTool;

public final class AdjustmentToolItemContent implements Function4 {
    /**
     * Indexed by the row index; an index outside the list throws from get.
     */
    public final List tools;
    public final HapticFeedback haptics;
    public final VideoEditorViewModel viewModel;
    /**
     * Read with getValue on each run, so a newly selected tool in the editor state is picked up
     * the next time this row recomposes.
     */
    public final State state;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public AdjustmentToolItemContent(List list, HapticFeedback hapticFeedback, VideoEditorViewModel videoEditorViewModel, State state) {
        this.tools = list;
        this.haptics = hapticFeedback;
        this.viewModel = videoEditorViewModel;
        this.state = state;
    }

    // Lazy-list item: renders one adjustment tool and remembers its click action.
    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(LazyItemScope $this$items, int it, Composer composer, int $changed) {
        // Bits 1–2 of the changed flags describe the scope and bits 4–5 the index. When the caller
        // left a slot at zero, the composer is asked: 4 or 32 marks changed, 2 or 16 unchanged.
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= composer.changed($this$items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.changed(it) ? 32 : 16;
        }
        // The body runs unless the dirty mask shows scope and index unchanged with bit 0 clear; a
        // set bit 0 forces a run. When skipped, skipToGroupEnd keeps what was emitted on the last
        // pass.
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            AdjustmentTool tool = (AdjustmentTool) this.tools.get(it);
            composer.startReplaceGroup(-1612929242);
            // Reference comparison of enum constants, so at most the one matching row shows as
            // selected; a null selectedTool leaves every row unselected.
            boolean selected = ((VideoEditorState) this.state.getValue()).selectedTool == tool;
            HapticFeedback haptics = this.haptics;
            VideoEditorViewModel viewModel = this.viewModel;
            // Keyed on the tool's ordinal plus the haptics and view model instances. The
            // non-short-circuit | makes every changed call run, which keeps the composer's slot
            // sequence the same on each pass.
            boolean invalid = composer.changed(tool.ordinal()) |
                    composer.changedInstance(haptics);
            boolean invalid2 = invalid | composer.changedInstance(viewModel);
            Object it$iv = composer.rememberedValue();
            // An empty slot on first composition, or any changed key, builds a new callback;
            // otherwise the one from the previous pass is reused.
            if (invalid2 || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new RoomMessageAction(tool, haptics, viewModel, 4);
                composer.updateRememberedValue(it$iv);
            }
            StylePanelKt.adjustToolItem(tool, selected, (Function0) it$iv, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
