/*
 * Zero-argument callback whose type code picks one image-editor action on the view model: snapshot
 * capture or commit, background mode changes through applyEdit, sheet, dialog and selection
 * visibility, undo and redo, and finishing a freehand path. Codes 0, 2 and 20 capture a snapshot,
 * while 1, 3, 4, 5, 9 and any unlisted code commit one. Undo, redo and path completion update
 * historyState and uiState themselves, using compare-and-set loops for uiState.
 */
package live.vync.features.editor;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.screens.create.CreateScreenLambda;
import live.vync.features.editor.components.DrawingPath;
import live.vync.features.editor.models.BackgroundMode;
import live.vync.features.editor.models.EditHistory;
import live.vync.features.editor.models.EditorSnapshot;
import live.vync.features.editor.models.EditorSnapshotKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageEditorAction implements Function0 {
    public final int type;
    public final ImageEditorViewModel viewModel;

    public ImageEditorAction(ImageEditorViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                this.viewModel.captureSnapshot();
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.commitSnapshot();
                return Unit.INSTANCE;
            }
            case 2: {
                this.viewModel.captureSnapshot();
                return Unit.INSTANCE;
            }
            case 3: {
                this.viewModel.commitSnapshot();
                return Unit.INSTANCE;
            }
            case 4: {
                this.viewModel.commitSnapshot();
                return Unit.INSTANCE;
            }
            case 5: {
                this.viewModel.commitSnapshot();
                return Unit.INSTANCE;
            }
            case 6: {
                // Background mode changes go through EditStateTransform with code 4, so they pass
                // through applyEdit like other edits.
                this.viewModel.applyEdit(new EditStateTransform(BackgroundMode.NONE, 4));
                return Unit.INSTANCE;
            }
            case 7: {
                this.viewModel.applyEdit(new EditStateTransform(BackgroundMode.COLOR, 4));
                return Unit.INSTANCE;
            }
            case 8: {
                this.viewModel.applyEdit(new CreateScreenLambda(1));
                return Unit.INSTANCE;
            }
            case 9: {
                this.viewModel.commitSnapshot();
                return Unit.INSTANCE;
            }
            case 10: {
                this.viewModel.setSheetVisible(false);
                return Unit.INSTANCE;
            }
            case 11: {
                this.viewModel.setSheetVisible(false);
                return Unit.INSTANCE;
            }
            case 12: {
                this.viewModel.setDialogVisible(true);
                return Unit.INSTANCE;
            }
            case 13: {
                this.viewModel.setSheetVisible(true);
                return Unit.INSTANCE;
            }
            case 14: {
                this.viewModel.setSelection(null);
                return Unit.INSTANCE;
            }
            case 15: {
                this.viewModel.setSelection(null);
                return Unit.INSTANCE;
            }
            case 16: {
                ImageEditorViewModel viewModel = this.viewModel;
                MutableStateFlow historyState = viewModel.historyState;
                EditHistory history = (EditHistory) historyState.getValue();
                MutableStateFlow uiState = viewModel.uiState;
                // undo receives a snapshot of the present uiState; a null step leaves history,
                // state and the pending snapshot unchanged.
                EditHistory.Step step = history.undo(EditorSnapshotKt.snapshot((ImageEditorState) uiState.getValue()));
                if (step != null) {
                    // viewModel.snapshot is cleared before history and state change, dropping any
                    // capture taken before the undo.
                    viewModel.snapshot = null;
                    historyState.setValue(step.getHistory());
                    Object current;
                    // restore is applied to the freshest uiState value on each retry, so a
                    // concurrent write is not overwritten by a stale copy.
                    while (!uiState.compareAndSet(current = uiState.getValue(),
                            EditorSnapshotKt.restore((ImageEditorState) current, (EditorSnapshot) step.getState()))) {}
                }
                return Unit.INSTANCE;
            }
            case 17: {
                ImageEditorViewModel viewModel = this.viewModel;
                MutableStateFlow historyState = viewModel.historyState;
                EditHistory history = (EditHistory) historyState.getValue();
                MutableStateFlow uiState = viewModel.uiState;
                // Redo follows the undo path exactly: the same snapshot argument, null check,
                // clearing of the pending snapshot and restore loop.
                EditHistory.Step step = history.redo(EditorSnapshotKt.snapshot((ImageEditorState) uiState.getValue()));
                if (step != null) {
                    viewModel.snapshot = null;
                    historyState.setValue(step.getHistory());
                    Object current;
                    while (!uiState.compareAndSet(current = uiState.getValue(),
                            EditorSnapshotKt.restore((ImageEditorState) current, (EditorSnapshot) step.getState()))) {}
                }
                return Unit.INSTANCE;
            }
            case 18: {
                this.viewModel.setDialogVisible(false);
                return Unit.INSTANCE;
            }
            case 19: {
                ImageEditorViewModel viewModel = this.viewModel;
                MutableStateFlow uiState = viewModel.uiState;
                // The in-progress path is read once before the loop; if there is none, nothing is
                // written and no commit happens.
                DrawingPath currentPath = ((ImageEditorState) uiState.getValue()).currentDrawingPath;
                if (currentPath != null) {
                    while (true) {
                        Object current = uiState.getValue();
                        ImageEditorState state = (ImageEditorState) current;
                        // drawingPaths becomes the old list plus the path, built as a new list on
                        // each retry, so two finished paths become three.
                        ImageEditorState updated = ImageEditorState.copy(state, null, 0.0f, 0.0f, 0.0f, null, null, null, null, false, 0L, null, null, null, null, 0.0f, null, null, null, 0L, 0.0f, null, false, CollectionsKt.plus((Collection) state.drawingPaths, currentPath), null, 0L, 0.0f, null, null, 0, 524287999);
                        if (uiState.compareAndSet(current, updated)) {
                            break;
                        }
                    }
                    // commitSnapshot is called only after the append has succeeded.
                    viewModel.commitSnapshot();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                this.viewModel.captureSnapshot();
                return Unit.INSTANCE;
            }
            default: {
                this.viewModel.commitSnapshot();
                return Unit.INSTANCE;
            }
        }
    }
}
