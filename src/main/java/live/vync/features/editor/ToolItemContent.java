/*
 * Composable content lambda for an adjustment tool item, holding the tool, selection flag, click
 * handler and change flags. Index 0 renders ImageEditorScreenKt.ToolItem. Any other index
 * delegates to StylePanelKt.adjustToolItemWithFlags and returns its result.
 */
package live.vync.features.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.panels.StylePanelKt;
import live.vync.features.editor.models.AdjustmentTool;

public final class ToolItemContent implements Function2 {
    public final int caseIndex;
    /**
     * The change flags from the enclosing composition. Case 0 ORs them with 1 and passes them
     * through updateChangedFlags, while the default branch forwards them as they are.
     */
    public final int changedFlags;
    public final Function0 onClick;
    public final boolean selected;
    public final AdjustmentTool tool;

    public ToolItemContent(AdjustmentTool adjustmentTool, boolean z, Function0 function0, int i, int i2) {
        this.caseIndex = i2;
        this.tool = adjustmentTool;
        this.selected = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Unit unit;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                ImageEditorScreenKt.ToolItem(this.tool, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                // Unlike case 0, the returned value is whatever the delegate returns, not
                // Unit.INSTANCE.
                unit = StylePanelKt.adjustToolItemWithFlags(this.tool, this.selected, this.onClick, composer2, this.changedFlags);
                break;
        }
        return unit;
    }
}
