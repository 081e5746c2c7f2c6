/*
 * Handles freehand drawing on the image editor canvas using the two float coordinates it receives.
 * Index 0 starts a stroke: it snapshots the editor, builds a new DrawingPath from the selected
 * tool, color and width, and stores it as the current path. Any other index extends that current
 * path to the new point and stores a copy with its version raised by one. The current path in
 * uiState is the state the two branches share, so a stroke has to be started before extending it
 * has any effect.
 */
package live.vync.features.editor;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Path;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.components.DrawingPath;
import live.vync.features.editor.models.DrawingTool;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageEditorDrawCallback implements Function2 {
    public final int caseIndex;
    public final ImageEditorViewModel viewModel;

    public ImageEditorDrawCallback(ImageEditorViewModel imageEditorViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = imageEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.caseIndex) {
            case 0: {
                float f0 = (Float) p0;
                float f1 = (Float) p1;
                ImageEditorViewModel imageEditorViewModel = this.viewModel;
                MutableStateFlow uiState = imageEditorViewModel.uiState;
                // The tool, color and stroke width are read once here, and the retry loop below
                // reuses them even if the state changes in between.
                ImageEditorState value = (ImageEditorState) uiState.getValue();
                Path path = AndroidPath_androidKt.Path();
                path.moveTo(f0, f1);
                DrawingTool tool = value.selectedDrawingTool;
                float alpha;
                // The alpha depends on the tool: MARKER gives 0.5, PENCIL gives 0.7, and every
                // other tool, including ERASER, gives 1.0.
                switch (tool) {
                    case MARKER:
                        alpha = 0.5F;
                        break;
                    case PENCIL:
                        alpha = 0.7F;
                        break;
                    default:
                        alpha = 1.0F;
                        break;
                }
                // ERASER draws with the Clear blend mode, so its strokes remove pixels instead of
                // painting. All other tools use SrcOver.
                int blendMode = value.selectedDrawingTool == DrawingTool.ERASER ? BlendMode.Companion.getClear_0nO6VwU() : BlendMode.Companion.getSrcOver_0nO6VwU();
                // The snapshot is taken before the new stroke is stored, and only when a stroke
                // starts, not on each extension point.
                imageEditorViewModel.captureSnapshot();
                // A new stroke starts at version 0. Each extension in the default branch raises it
                // by one.
                DrawingPath drawingPath = new DrawingPath(path, value.currentDrawingColor, value.currentStrokeWidth, alpha, blendMode, 0);
                Object current;
                // Retry until the copied state is stored without a concurrent change.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        ImageEditorState.copy$default((ImageEditorState) current, null, 0.0F, 0.0F, 0.0F, null, null, null, null, false, 0L, null, null,
                        null, null, 0.0F, null, null, null, 0L, 0.0F, null, false, null, drawingPath, 0L, 0.0F, null, null,
                        0, 528482303))) {}
                return Unit.INSTANCE;
            }
            default: {
                float f0 = (Float) p0;
                float f1 = (Float) p1;
                MutableStateFlow uiState = this.viewModel.uiState;
                Object current;
                ImageEditorState state;
                do {
                    current = uiState.getValue();
                    state = (ImageEditorState) current;
                    DrawingPath currentPath = state.currentDrawingPath;
                    // With no current path the state is left as it is, and the compare-and-set of
                    // an unchanged value ends the loop without an update.
                    if (currentPath != null) {
                        // The Path object is changed in place and carried into the new
                        // DrawingPath, so the old and new DrawingPath share it.
                        currentPath.path.lineTo(f0, f1);
                        // The version is the field that differs between the stored and replaced
                        // DrawingPath. For example, a stroke at version 3 becomes version 4 after
                        // this point is added.
                        int version = currentPath.version + 1;
                        Path path = currentPath.path;
                        long color = currentPath.color;
                        float strokeWidth = currentPath.strokeWidth;
                        float alpha = currentPath.alpha;
                        int blendMode = currentPath.blendMode;
                        state = ImageEditorState.copy$default(state, null, 0.0F, 0.0F, 0.0F, null, null, null, null, false, 0L, null, null,
                                null, null, 0.0F, null, null, null, 0L, 0.0F, null, false, null,
                                new DrawingPath(path, color, strokeWidth, alpha, blendMode, version), 0L, 0.0F, null,
                                null, 0, 528482303);
                    }
                } while (!uiState.compareAndSet(current, state));
                return Unit.INSTANCE;
            }
        }
    }
}
