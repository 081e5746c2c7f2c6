/*
 * Handles two video-editor inputs by type: code 0 turns entered text into a new text overlay, and
 * any other code applies a float to the adjustment tool selected in the composed State. The text
 * path builds a document from the current state, appends the overlay to stateFlow, marks the view
 * model dirty, and then passes the new state, the history stacks and that earlier document to
 * MoleculeHelpers.bindEditorCinemaSession.
 */
package live.vync.features.editor;

import androidx.appcompat.app.l0_2;
import androidx.compose.runtime.State;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.editor.cinema.EditorDocument;
import live.vync.features.editor.models.AdjustmentTool;
import live.vync.features.editor.models.TextOverlay;

import mappers.CinemaStateMappers;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoOverlayAction implements Function1 {
    public final int type;
    public final VideoEditorViewModel viewModel;
    public final State state;

    public VideoOverlayAction(VideoEditorViewModel viewModel, State state, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        if (this.type != 0) {
            float value = (Float) arg;
            AdjustmentTool tool = ((VideoEditorState) this.state.getValue()).selectedTool;
            // The tool comes from the composed State, so the value targets whichever tool that
            // State showed when this ran.
            this.viewModel.setAdjustment(tool, value);
            return Unit.INSTANCE;
        }

        String text = (String) arg;
        long textColor = ((VideoEditorState) this.state.getValue()).currentTextColor;
        VideoEditorViewModel viewModel = this.viewModel;
        MutableStateFlow stateFlow = viewModel.stateFlow;
        // The document is built before the overlay is added, so the helper below receives both the
        // state before the change and the state after it.
        EditorDocument document = CinemaStateMappers.toDocument((VideoEditorState) stateFlow.getValue());
        TextOverlay overlay = new TextOverlay(null, text, 0.5f, 0.5f, 0.0f, 0.0f, textColor, null, 0.0f, null, null,
                null, 0, 0L, 0.0f, 0L, 0.0f, 0L, 0.0f, 0.0f, 0L, 0L, null, 8388529, null);
        Object current;
        VideoEditorState updated;
        do {
            current = stateFlow.getValue();
            VideoEditorState editorState = (VideoEditorState) current;
            // The overlay is appended to a new copy of textOverlays and its id is passed into the
            // same copy; the loop retries if stateFlow changed since the read.
            updated = VideoEditorState.copy$default(editorState, null, false, 0L, 0L, null, null, null, null, 0.0f, CollectionsKt.plus((Collection) editorState.textOverlays, overlay), null, null, 0, false, 0, false, null, null, overlay.getId(), null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -2622465, 2097151);
        } while (!stateFlow.compareAndSet(current, updated));
        // stateDirty is set only after the compare-and-set has succeeded, just before the helper
        // call.
        viewModel.stateDirty = true;
        l0_2 historyStacks = viewModel.historyStacks;
        MoleculeHelpers.bindEditorCinemaSession((VideoEditorState) stateFlow.getValue(), historyStacks, document, viewModel);
        return Unit.INSTANCE;
    }
}
