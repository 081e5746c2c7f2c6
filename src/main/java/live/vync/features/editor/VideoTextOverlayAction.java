/*
 * Turns a tap on a text overlay in the video editor into a view-model call keyed by the overlay's
 * id. Indices 0 and 2 select it, indices 1 and 3 remove it, and any other index calls
 * setSelectedOverlay with false.
 */
package live.vync.features.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.editor.models.TextOverlay;

public final class VideoTextOverlayAction implements Function0 {
    public final int caseIndex;
    public final TextOverlay overlay;
    public final VideoEditorViewModel viewModel;

    public VideoTextOverlayAction(VideoEditorViewModel videoEditorViewModel, TextOverlay textOverlay, int i) {
        this.caseIndex = i;
        this.viewModel = videoEditorViewModel;
        this.overlay = textOverlay;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The pairs 0/2 and 1/3 run the same code.
        switch (this.caseIndex) {
            case 0:
                this.viewModel.selectTextOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            case 1:
                this.viewModel.removeTextOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            case 2:
                this.viewModel.selectTextOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            case 3:
                this.viewModel.removeTextOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            default:
                // Passes false, where StickerOverlayAction passes true for stickers.
                this.viewModel.setSelectedOverlay(this.overlay.getId(), false);
                return Unit.INSTANCE;
        }
    }
}
