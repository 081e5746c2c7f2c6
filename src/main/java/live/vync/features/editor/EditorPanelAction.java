/*
 * Dispatches image-editor panel events by a type code fixed at construction: slider values for the
 * selected adjustment, filling lazy lists with every adjustment tool or aspect ratio, and entered
 * text that becomes a new overlay. Slider changes call captureSnapshot and then write straight
 * into the view model's uiState flow through compare-and-set loops, while text goes through
 * applyEdit. The selected tool and the text color come from the composed State passed in, not from
 * uiState.
 */
package live.vync.features.editor;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.editor.models.AdjustmentTool;
import live.vync.features.editor.models.AspectRatio;
import live.vync.features.editor.models.TextOverlay;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EditorPanelAction implements Function1 {
    public final int type;
    public final ImageEditorViewModel viewModel;
    public final State state;

    public EditorPanelAction(ImageEditorViewModel viewModel, State state, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 0: {
                ImageEditorViewModel viewModel = this.viewModel;
                MutableStateFlow uiState = viewModel.uiState;
                float value = (Float) arg;
                AdjustmentTool tool = ((ImageEditorState) this.state.getValue()).selectedTool;
                // Only BRIGHTNESS, CONTRAST and SATURATION react; any other selected tool leaves
                // the state untouched and takes no snapshot.
                switch (tool) {
                    case BRIGHTNESS: {
                        // captureSnapshot is called before the write, so it sees the state as it
                        // was before this slider value.
                        viewModel.captureSnapshot();
                        Object current;
                        ImageEditorState updated;
                        // The copy is rebuilt from a fresh read on each pass, and compareAndSet
                        // fails if another writer replaced uiState in between, so the loop retries
                        // instead of dropping that write; the value goes in the first float slot
                        // here, the second for CONTRAST and the third for SATURATION.
                        do {
                            current = uiState.getValue();
                            updated = ImageEditorState.copy((ImageEditorState) current, null, value, 0.0f, 0.0f, null, null, null, null, false, 0L, null, null, null, null, 0.0f, null, null, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536870909);
                        } while (!uiState.compareAndSet(current, updated));
                        break;
                    }
                    case CONTRAST: {
                        viewModel.captureSnapshot();
                        Object current;
                        while (!uiState.compareAndSet(current = uiState.getValue(),
                                ImageEditorState.copy((ImageEditorState) current, null, 0.0f, value, 0.0f, null, null, null, null, false, 0L, null, null, null, null, 0.0f, null, null, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536870907))) {}
                        break;
                    }
                    case SATURATION: {
                        viewModel.captureSnapshot();
                        Object current;
                        ImageEditorState updated;
                        do {
                            current = uiState.getValue();
                            updated = ImageEditorState.copy((ImageEditorState) current, null, 0.0f, 0.0f, value, null, null, null, null, false, 0L, null, null, null, null, 0.0f, null, null, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536870903);
                        } while (!uiState.compareAndSet(current, updated));
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyListScope scope = (LazyListScope) arg;
                List tools = ArraysKt.toList(AdjustmentTool.values());
                // One row per AdjustmentTool constant, so adding a constant adds a row;
                // IndexedListGetter with code 1 supplies per-index data and
                // AdjustmentToolItemRenderer draws each entry using the view model and state.
                scope.items(tools.size(), null, new IndexedListGetter(tools, 1),
                        (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new AdjustmentToolItemRenderer(tools, this.viewModel, this.state)));
                return Unit.INSTANCE;
            }
            case 2: {
                LazyListScope scope = (LazyListScope) arg;
                List ratios = ArraysKt.toList(AspectRatio.values());
                // Same list pattern over every AspectRatio constant, with IndexedListGetter code 2
                // and AspectRatioItemRenderer.
                scope.items(ratios.size(), null, new IndexedListGetter(ratios, 2),
                        (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new AspectRatioItemRenderer(ratios, this.viewModel, this.state)));
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) arg;
                long textColor = ((ImageEditorState) this.state.getValue()).currentTextColor;
                // New overlays start at the centre, 0.5 by 0.5, in the current text color, with
                // the remaining fields given the zero or null values passed here.
                TextOverlay overlay = new TextOverlay(null, text, 0.5f, 0.5f, 0.0f, 0.0f, textColor, null, 0.0f, null, null,
                        null, 0, 0L, 0.0f, 0L, 0.0f, 0L, 0.0f, 0.0f, 0L, 0L, null, 8388529, null);
                // The overlay is handed to applyEdit wrapped in EditStateTransform with code 3,
                // rather than written into uiState directly.
                this.viewModel.applyEdit(new EditStateTransform(overlay, 3));
                return Unit.INSTANCE;
            }
        }
    }
}
