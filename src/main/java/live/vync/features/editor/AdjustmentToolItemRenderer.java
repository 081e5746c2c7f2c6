/*
 * Draws one row of a lazy list of adjustment tools. For row index i it takes the tool at that
 * index, marks it as selected when the current editor state names it, and hands it to
 * ImageEditorScreenKt.ToolItem together with a remembered click action bound to the view model.
 * The untyped four-argument invoke unboxes its arguments and calls the typed composable overload.
 */
package live.vync.features.editor;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.vync.features.editor.models.AdjustmentTool;

public final class AdjustmentToolItemRenderer implements Function4 {
    /**
     * Read with the row index as given, so an index past the end throws IndexOutOfBoundsException.
     */
    public final List tools;
    public final ImageEditorViewModel viewModel;
    public final State toolState;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public AdjustmentToolItemRenderer(List list, ImageEditorViewModel imageEditorViewModel, State state) {
        this.tools = list;
        this.viewModel = imageEditorViewModel;
        this.toolState = state;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int compoundKeyHash;
        // When the caller's flags carry no change information for the scope or the index, the
        // composer is asked instead: it sets 4 or 32 if the value changed and 2 or 16 if not.
        // Example: i2 = 0 with both values unchanged gives 2 | 16 = 18.
        if ((i2 & 6) == 0) {
            compoundKeyHash = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            compoundKeyHash = i2;
        }
        if ((i2 & 48) == 0) {
            compoundKeyHash |= composer.changed(i) ? 32 : 16;
        }
        // The first argument is false only when the masked bits equal 146; for 18, 18 & 147 = 18,
        // so it is true and the row is drawn.
        if (composer.shouldExecute((compoundKeyHash & 147) != 146, compoundKeyHash & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, compoundKeyHash, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            AdjustmentTool adjustmentTool = (AdjustmentTool) this.tools.get(i);
            composer.startReplaceGroup(-1585611315);
            boolean z = ((ImageEditorState) this.toolState.getValue()).selectedTool == adjustmentTool;
            ImageEditorViewModel imageEditorViewModel = this.viewModel;
            // The action is rebuilt only when the view model instance or the tool's ordinal
            // changed, or nothing is stored yet, so ToolItem otherwise keeps getting the same
            // callback object.
            boolean zChangedInstance = composer.changedInstance(imageEditorViewModel) | composer.changed(adjustmentTool.ordinal());
            Object objRememberedValue = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new editoractions.AspectRatioSelectAction(15, imageEditorViewModel, adjustmentTool);
                composer.updateRememberedValue(objRememberedValue);
            }
            ImageEditorScreenKt.ToolItem(adjustmentTool, z, (Function0) objRememberedValue, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
