/*
 * Starts a new drawing stroke at a touch point by replacing the view model's editor state. The
 * stroke takes its opacity from the selected tool, its colour and width from the state, and the
 * eraser flag when the tool is ERASER. The canvas size is kept if the state already has one, and
 * is otherwise filled from the two int arguments.
 */
package live.vync.features.editor;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

import live.vync.features.editor.cinema.DrawingStroke;
import live.vync.features.editor.cinema.StrokePoint;
import live.vync.features.editor.models.DrawingTool;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DrawingStrokeUpdater implements Function4 {
    public final VideoEditorViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The first two floats become the stroke's only point, and the two ints are used only as a
        // fallback canvas size.
        float fFloatValue = ((Float) obj).floatValue();
        float fFloatValue2 = ((Float) obj2).floatValue();
        int iIntValue = ((Integer) obj3).intValue();
        int iIntValue2 = ((Integer) obj4).intValue();
        // Retry until the new stroke is applied to the current state atomically.
        while (true) {
            MutableStateFlow stateFlowImpl = this.viewModel.stateFlow;
            Object value = stateFlowImpl.getValue();
            VideoEditorState videoEditorState = (VideoEditorState) value;
            DrawingTool drawingTool = videoEditorState.selectedDrawingTool;

            // Opacity by tool: MARKER 0.5, PENCIL 0.7, every other tool 1.0. Example: PENCIL at
            // (120, 40) gives a one-point stroke with alpha 0.7.
            float f = 1.0f;
            switch (drawingTool) {
                case MARKER:
                    f = 0.5f;
                    break;
                case PENCIL:
                    f = 0.7f;
                    break;
                default:
                    break;
            }

            DrawingStroke drawingStroke = new DrawingStroke(
                CollectionsKt.listOf(new StrokePoint(fFloatValue, fFloatValue2)),
                ColorKt.toArgb_8_81llA(videoEditorState.currentDrawingColor),
                videoEditorState.currentDrawingStrokeWidth,
                f,
                drawingTool == DrawingTool.ERASER
            );
            // A size already in the state wins. Only a null size takes the arguments, so (1080,
            // 1920) is stored once and kept for later strokes.
            Pair pair = videoEditorState.drawingCanvasSize;
            if (pair == null) {
                pair = TuplesKt.to(Integer.valueOf(iIntValue), Integer.valueOf(iIntValue2));
            }
            // compareAndSet fails if another update replaced the state after it was read. The loop
            // then rereads the state and rebuilds the stroke, so no concurrent change is
            // overwritten.
            if (stateFlowImpl.compareAndSet(value, VideoEditorState.copy$default(videoEditorState, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, pair, drawingStroke, null, 0L, 0.0f, false, -1, 1998847))) {
                return Unit.INSTANCE;
            }
        }
    }

    public DrawingStrokeUpdater(VideoEditorViewModel videoEditorViewModel) {
        this.viewModel = videoEditorViewModel;
    }
}
