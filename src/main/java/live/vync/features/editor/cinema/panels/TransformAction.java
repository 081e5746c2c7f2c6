/*
 * Applies a rotate or flip to the editor state held by the view model and records the step for the
 * session. Each branch first builds an EditorDocument from the current state, then changes the
 * state and sets stateDirty. Last, it calls MoleculeHelpers.bindEditorCinemaSession with the new
 * state, the history stacks and that earlier document. classId 0 turns rotation by +90 degrees, 1
 * by -90, and any other id toggles the horizontal flip through setFlipped.
 */
package live.vync.features.editor.cinema.panels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.editor.VideoEditorState;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.EditorDocument;

import mapping.CinemaStateMappers;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TransformAction implements Function0 {
    public final int classId;
    public final VideoEditorViewModel viewModel;

    public TransformAction(VideoEditorViewModel videoEditorViewModel, int classId) {
        this.classId = classId;
        this.viewModel = videoEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableStateFlow stateFlow;
        Object value;
        // classId is fixed at construction, so each instance always performs one kind of
        // transform.
        switch (this.classId) {
            case 0:
                VideoEditorViewModel videoEditorViewModel = this.viewModel;
                stateFlow = videoEditorViewModel.stateFlow;
                // Taken before the update, so the document reflects the state as it was before
                // this rotation, while bindEditorCinemaSession later receives the state after it.
                EditorDocument document = CinemaStateMappers.toDocument((VideoEditorState) stateFlow.getValue());
                // Compare-and-set loop: re-read the flow and retry until nothing else changed it
                // between the read and the write, so a concurrent update is never silently
                // replaced.
                do {
                    // The new rotation is (rotation + 90) % 360, so 90 becomes 180 and 270 wraps
                    // to 0. Every other copy argument is passed as a default.
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, VideoEditorState.copy((VideoEditorState) value, null, false, 0L, 0L, null, null, null, null, (((VideoEditorState) value).rotation + 90.0f) % 360.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -513, 2097151)));
                // Called only after the loop ends, once the rotated state is in the flow.
                videoEditorViewModel.scheduleEffectsApply();
                videoEditorViewModel.stateDirty = true;
                MoleculeHelpers.bindEditorCinemaSession((VideoEditorState) stateFlow.getValue(), videoEditorViewModel.historyStacks, document, videoEditorViewModel);
                return Unit.INSTANCE;
            case 1:
                VideoEditorViewModel videoEditorViewModel2 = this.viewModel;
                stateFlow = videoEditorViewModel2.stateFlow;
                EditorDocument document2 = CinemaStateMappers.toDocument((VideoEditorState) stateFlow.getValue());
                // Adding 360 before the modulo keeps the result non-negative: 0 becomes (0 - 90 +
                // 360) % 360 = 270, whereas Java's (0 - 90) % 360 would give -90.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, VideoEditorState.copy((VideoEditorState) value, null, false, 0L, 0L, null, null, null, null, (((VideoEditorState) value).rotation - 90.0f + 360.0f) % 360.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -513, 2097151)));
                videoEditorViewModel2.scheduleEffectsApply();
                videoEditorViewModel2.stateDirty = true;
                MoleculeHelpers.bindEditorCinemaSession((VideoEditorState) stateFlow.getValue(), videoEditorViewModel2.historyStacks, document2, videoEditorViewModel2);
                return Unit.INSTANCE;
            default:
                VideoEditorViewModel videoEditorViewModel3 = this.viewModel;
                stateFlow = videoEditorViewModel3.stateFlow;
                EditorDocument document3 = CinemaStateMappers.toDocument((VideoEditorState) stateFlow.getValue());
                // Only the horizontal flag is inverted; the vertical flag is read and passed back
                // unchanged. setFlipped performs the update, so this branch has no compare-and-set
                // loop or scheduleEffectsApply call of its own.
                videoEditorViewModel3.setFlipped(((VideoEditorState) stateFlow.getValue()).isFlippedHorizontally ^ true, ((VideoEditorState) stateFlow.getValue()).isFlippedVertically);
                videoEditorViewModel3.stateDirty = true;
                MoleculeHelpers.bindEditorCinemaSession((VideoEditorState) stateFlow.getValue(), videoEditorViewModel3.historyStacks, document3, videoEditorViewModel3);
                return Unit.INSTANCE;
        }
    }
}
