/*
 * Three-argument composable slot for the video editor, and the order of the constructor arguments
 * picks the content. A (segment, viewModel) constructor gives the column section content. A
 * (viewModel, segment) constructor gives the content for a CinemaTool. Both forward the Composer
 * and the int from p2 unchanged to VideoEditorScreenKt and return its result.
 */
package live.vync.features.editor;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.editor.cinema.CinemaTool;

public final class VideoEditorSlotContent implements Function3 {
    public final int caseIndex;
    public final VideoSegment state;
    public final VideoEditorViewModel viewModel;

    /**
     * Segment-first order gives index 1, which takes the default branch: p0 must be a ColumnScope.
     */
    public VideoEditorSlotContent(VideoSegment videoSegment, VideoEditorViewModel videoEditorViewModel) {
        this.caseIndex = 1;
        this.state = videoSegment;
        this.viewModel = videoEditorViewModel;
    }

    /**
     * ViewModel-first order gives index 0: p0 must be a CinemaTool.
     */
    public VideoEditorSlotContent(VideoEditorViewModel videoEditorViewModel, VideoSegment videoSegment) {
        this.caseIndex = 0;
        this.viewModel = videoEditorViewModel;
        this.state = videoSegment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        Unit unit;
        switch (this.caseIndex) {
            case 0:
                CinemaTool modeTool = (CinemaTool) p0;
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                unit = VideoEditorScreenKt.cinemaToolContent(this.viewModel, this.state, modeTool, composer, intValue);
                break;
            default:
                ColumnScope ColumnSection = (ColumnScope) p0;
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                // Note that the argument order is reversed here: the segment is passed before the
                // view model.
                unit = VideoEditorScreenKt.columnSectionContent(this.state, this.viewModel, ColumnSection, composer2, intValue2);
                break;
        }
        return unit;
    }
}
