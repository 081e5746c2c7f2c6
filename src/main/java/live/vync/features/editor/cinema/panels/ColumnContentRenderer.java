/*
 * Adapts two TrimPanelKt column builders to a Compose Function3 that receives a ColumnScope, a
 * Composer and a change-flags integer. classId 0 renders aspectRatioRowContent and any other id
 * rotateSectionContent. Both get the captured view model and State ahead of the three call
 * arguments.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

import live.vync.features.editor.VideoEditorViewModel;

public final class ColumnContentRenderer implements Function3 {
    public final int classId;
    public final State state;
    public final VideoEditorViewModel viewModel;

    public ColumnContentRenderer(VideoEditorViewModel videoEditorViewModel, State state, int classId) {
        this.classId = classId;
        this.viewModel = videoEditorViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The integer argument is unboxed and passed straight through as the change flags, with no
        // bit added. A first argument that is not a ColumnScope throws ClassCastException.
        switch (this.classId) {
            case 0:
                return TrimPanelKt.aspectRatioRowContent(this.viewModel, this.state, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return TrimPanelKt.rotateSectionContent(this.viewModel, this.state, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
