/*
 * Runs one of two actions on a captured sticker overlay against an ImageEditorViewModel. classId 0
 * selects the sticker in the view model's uiState, and any other classId removes it through
 * updateState with an OverlayRemover built from the sticker's id.
 */
package live.vync.features.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.editor.models.StickerOverlay;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StickerSelectAction implements Function0{
public final StickerOverlay $overlay;
public final int classId;
public final ImageEditorViewModel this$0;

public StickerSelectAction(ImageEditorViewModel imageEditorViewModel, StickerOverlay stickerOverlay, int i) {
    this.classId = i;
    this.this$0 = imageEditorViewModel;
    this.$overlay = stickerOverlay;
}

@Override
public final Object invoke() {
    switch (this.classId) {
        case 0: {
            String id = this.$overlay.getId();
            MutableStateFlow mutableStateFlow = this.this$0.uiState;
            Object value;
            ImageEditorState cur;
            // select the sticker; a non-null id clears the text selection
            while (true) {
                // Reads the value, builds the new state and tries compareAndSet in a loop, so if
                // another update lands between the read and the write, the attempt is retried on
                // the fresh value instead of overwriting it.
                value = mutableStateFlow.getValue();
                cur = (ImageEditorState) value;
                // With a null id, the current selectedTextId is kept and the sticker selection is
                // set to null.
                if (mutableStateFlow.compareAndSet(value, ImageEditorState.copy$default(cur, null, 0.0f, 0.0f, 0.0f, null, null, null, id != null ? null : cur.selectedTextId, false, 0L, null, null, null, null, 0.0f, null, id, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536805247))) {
                    break;
                }
            }
            return Unit.INSTANCE;
        }
        default: {
            String id = this.$overlay.getId();
            // Removal is handed to updateState instead of using its own compareAndSet loop as case
            // 0 does.
            OverlayRemover remover = new OverlayRemover(id, 1);
            this.this$0.updateState(remover);
            return Unit.INSTANCE;
        }
    }
}
}
