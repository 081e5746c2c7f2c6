/*
 * Two-argument callback for the video editor whose type picks the work: code 0 renders the
 * content, code 2 the header and any code other than 0, 1 and 2 the footer, each with a Composer
 * and change flags. Code 1 appends an (x, y) point to the stroke currently being drawn in
 * stateFlow.
 */
package live.vync.features.editor;

import androidx.compose.runtime.Composer;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.DrawingStroke;
import live.vync.features.editor.cinema.StrokePoint;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoStrokeAction implements Function2 {
    public final int type;
    public final VideoEditorViewModel viewModel;

    public VideoStrokeAction(VideoEditorViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.type) {
            case 0: {
                int changed = (Integer) arg2;
                // arg2 carries the Compose change flags as an Integer and is passed on unchanged;
                // the composable's return value is returned as is.
                return VideoEditorScreenKt.videoEditorContent(this.viewModel, (Composer) arg1, changed);
            }
            case 1: {
                float x = (Float) arg1;
                float y = (Float) arg2;
                MutableStateFlow stateFlow = this.viewModel.stateFlow;
                Object current;
                VideoEditorState state;
                do {
                    current = stateFlow.getValue();
                    state = (VideoEditorState) current;
                    DrawingStroke stroke = state.currentDrawingStroke;
                    // With no stroke in progress, the state is written back unchanged, so a point
                    // that arrives without a stroke is dropped.
                    if (stroke != null) {
                        // plus builds a new point list and the stroke is rebuilt with the same
                        // color, width, alpha and eraser flag, so this code never modifies the
                        // existing stroke; a stroke of three points becomes one of four.
                        List points = CollectionsKt.plus((Collection) stroke.points, new StrokePoint(x, y));
                        int colorArgb = stroke.colorArgb;
                        float strokeWidthPx = stroke.strokeWidthPx;
                        float alpha = stroke.alpha;
                        boolean eraser = stroke.eraser;
                        state = VideoEditorState.copy$default(state, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, new DrawingStroke(points, colorArgb, strokeWidthPx, alpha, eraser), null, 0L, 0.0f, false, -1, 2031615);
                    }
                } while (!stateFlow.compareAndSet(current, state));
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = (Integer) arg2;
                return VideoEditorScreenKt.videoEditorHeader(this.viewModel, (Composer) arg1, changed);
            }
            default: {
                int changed = (Integer) arg2;
                return VideoEditorScreenKt.videoEditorFooter(this.viewModel, (Composer) arg1, changed);
            }
        }
    }
}
