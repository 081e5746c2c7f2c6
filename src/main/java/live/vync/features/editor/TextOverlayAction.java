/*
 * Runs one of two view-model updates for a single text overlay, chosen by the action id fixed at
 * construction. Id 0 writes the overlay's id into a copy of the editor UI state. Any other id
 * passes that id to updateState, wrapped in an OverlayRemover.
 */
package live.vync.features.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.editor.models.TextOverlay;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TextOverlayAction implements Function0 {
    public final int actionId;
    public final TextOverlay overlay;
    public final ImageEditorViewModel viewModel;

    public TextOverlayAction(ImageEditorViewModel imageEditorViewModel, TextOverlay textOverlay, int i) {
        this.actionId = i;
        this.viewModel = imageEditorViewModel;
        this.overlay = textOverlay;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                String id = this.overlay.getId();
                ImageEditorViewModel imageEditorViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = imageEditorViewModel.uiState;
                // Compare-and-set retry: if another writer changes uiState between the read and
                // the write, compareAndSet fails and the copy is rebuilt from the fresh value
                // until one write succeeds.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    if (mutableStateFlow.compareAndSet(value, ImageEditorState.copy$default((ImageEditorState) value, null, 0.0f, 0.0f, 0.0f, null, null, null, id, false, 0L, null, null, null, null, 0.0f, null, null, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536870783))) {
                        return Unit.INSTANCE;
                    }
                }
            // Every id other than 0, negative ones included, takes this branch.
            default:
                String id2 = this.overlay.getId();
                this.viewModel.updateState(new OverlayRemover(id2, 0));
                return Unit.INSTANCE;
        }
    }
}
