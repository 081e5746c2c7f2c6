/*
 * Composable content that re-renders one drawing-tool row by calling
 * DrawPanels.DrawToolRow_fWhpE4E with the stored view model, selection, tool, color, size and
 * modifier.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.models.DrawingTool;

public final class DrawToolRowContent implements Function2 {

    public final VideoEditorViewModel viewModel;

    public final boolean selected;

    public final DrawingTool tool;

    public final long color;

    public final float size;

    public final Modifier modifier;

    /**
     * Has its lowest bit forced on and goes through updateChangedFlags before use. For example, 6
     * becomes 7 before the call.
     */
    public final int flags;

    /**
     * Passed to the row unchanged, unlike flags.
     */
    public final int extraFlags;

    public DrawToolRowContent(
            VideoEditorViewModel viewModel,
            boolean selected,
            DrawingTool tool,
            long color,
            float size,
            Modifier modifier,
            int flags,
            int extraFlags) {
        super();
        this.viewModel = viewModel;
        this.selected = selected;
        this.tool = tool;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updateChangedFlags;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DrawPanels.DrawToolRow_fWhpE4E(viewModel, this.selected, this.tool, this.color, this.size, this.modifier, composer, updateChangedFlags, this.extraFlags);
        // Unit is returned whatever DrawToolRow_fWhpE4E yields.
        return Unit.INSTANCE;
    }
}
