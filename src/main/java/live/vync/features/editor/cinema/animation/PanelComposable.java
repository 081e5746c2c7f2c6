/*
 * Lets one Function2 class serve as the content of several editor panels. Each instance holds a
 * view model, the caller's change flags and a classId. When Compose calls it with a Composer, it
 * renders the panel that classId picks: ids 0 to 2 all render KeyframeStudio, 3 AudioPanel, 4
 * OverlayPanel, 5 StylePanel, 6 TextPanel, and any other id TrimPanel. Every panel receives the
 * same captured view model.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.panels.AudioPanelKt;
import live.vync.features.editor.cinema.panels.OverlayPanelKt;
import live.vync.features.editor.cinema.panels.StylePanelKt;
import live.vync.features.editor.cinema.panels.TextPanelKt;
import live.vync.features.editor.cinema.panels.TrimPanelKt;

public final class PanelComposable implements Function2 {
    /**
     * Set once in the constructor, so a given instance always renders the same panel on every
     * recomposition.
     */
    public final int classId;
    /**
     * Change bits recorded when the instance was built. They are re-sent on each invocation rather
     * than recomputed from the current arguments.
     */
    public final int changed;
    public final VideoEditorViewModel viewModel;

    public PanelComposable(VideoEditorViewModel videoEditorViewModel, int changed, int classId) {
        this.classId = classId;
        this.viewModel = videoEditorViewModel;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the first argument to Composer and unboxes or null-checks the second
        // as an Integer. That second value never reaches the panel.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed | 1 sets the lowest bit before updateChangedFlags runs, so changed 0
                // becomes 1 and 6 becomes 7, while a value that already has the bit is left as it
                // was.
                KeyframeStudioKt.KeyframeStudio(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                KeyframeStudioKt.KeyframeStudio(this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                KeyframeStudioKt.KeyframeStudio(this.viewModel, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                AudioPanelKt.AudioPanel(this.viewModel, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                OverlayPanelKt.OverlayPanel(this.viewModel, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                StylePanelKt.StylePanel(this.viewModel, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                TextPanelKt.TextPanel(this.viewModel, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every id outside 0 to 6, negative ones included, lands here. An unexpected id
            // therefore shows the trim panel instead of failing.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                TrimPanelKt.TrimPanel(this.viewModel, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
