/*
 * Applies a picked color to the editor's shared state flow, in one of two ways chosen by kind.
 * Both ways swap in a copy of the current VideoEditorState through a compare-and-set retry loop,
 * so a concurrent writer's update is not overwritten. The nonzero kind also records the document
 * as it was before the change, marks the view model dirty and then binds the cinema session to the
 * new state. Kind 0 only updates the state.
 */
package live.vync.features.editor.cinema.panels;

import androidx.appcompat.app.l0_2;
import androidx.compose.ui.graphics.Color;

import documents.EditorDocuments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.editor.VideoEditorState;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.EditorDocument;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ColorSelectionHandler implements Function1 {

    /**
     * 0 takes the plain state-only path. Any other value takes the path that also marks the state
     * dirty and binds the session.
     */
    public final int kind;

    public final VideoEditorViewModel viewModel;

    public ColorSelectionHandler(VideoEditorViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object colorArg) {
        MutableStateFlow stateFlow;
        VideoEditorState state;
        VideoEditorViewModel videoEditorViewModel;
        EditorDocument document;
        Object first;
        // The two branches put the color into different argument positions of copy$default, so
        // they write different parts of the state.
        if (this.kind != 0) {
            long color = ((Color) colorArg).unbox_impl();
            videoEditorViewModel = this.viewModel;
            stateFlow = videoEditorViewModel.stateFlow;
            // Snapshotted before the loop, so the binding below receives the document from before
            // this color change alongside the state after it.
            document = EditorDocuments.toDocument((VideoEditorState) stateFlow.getValue());
            // retry until the state update is applied atomically
            do {
                // Re-read on every pass. When compareAndSet fails because another writer got in
                // first, the copy is rebuilt from that newer state rather than from a stale one.
                first = stateFlow.getValue();
                state = (VideoEditorState) first;
            } while (!stateFlow.compareAndSet(first,
                    VideoEditorState.copy$default(state, null, false, 0L, 0L, null, null, null, null, 0.0F,
                    null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0,
                    color, false, 0.0F, false, false, null, false, 0.0F, null, null, false, 0.0F, 0L,
                    false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0F, false,
                    -67108865, 2097151)));
            // Set only after the compare-and-set has succeeded, so the flag never runs ahead of
            // the stored state.
            videoEditorViewModel.stateDirty = true;
            l0_2 historyStacks = videoEditorViewModel.historyStacks;
            // Reads the flow again after the loop, so it passes the state that now holds the new
            // color together with the history stacks and the earlier document.
            MoleculeHelpers.bindEditorCinemaSession((VideoEditorState) stateFlow.getValue(), historyStacks, document, videoEditorViewModel);
        } else {
            // Kind 0 neither sets stateDirty nor calls bindEditorCinemaSession, so this path
            // leaves the dirty flag and history untouched.
            long color = ((Color) colorArg).unbox_impl();
            stateFlow = this.viewModel.stateFlow;
            // retry until the state update is applied atomically
            do {
                first = stateFlow.getValue();
                state = (VideoEditorState) first;
            } while (!stateFlow.compareAndSet(first,
                    VideoEditorState.copy$default(state, null, false, 0L, 0L, null, null, null, null, 0.0F,
                    null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L,
                    false, 0.0F, false, false, null, false, 0.0F, null, null, false, 0.0F, 0L, false, false,
                    false, null, false, false, null, null, null, null, null, color, 0.0F, false, -1,
                    1835007)));
        }
        return Unit.INSTANCE;
    }
}
