/*
 * Turns a tap on a sticker overlay in the video editor into a view-model call, always keyed by the
 * overlay's id. Indices 0 and 2 select the sticker, indices 1 and 3 remove it, and any other index
 * calls setSelectedOverlay with true.
 */
package live.vync.features.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.editor.models.StickerOverlay;

public final class StickerOverlayAction implements Function0 {
    public final int caseIndex;
    public final StickerOverlay overlay;
    public final VideoEditorViewModel viewModel;

    public StickerOverlayAction(VideoEditorViewModel videoEditorViewModel, StickerOverlay stickerOverlay, int i) {
        this.caseIndex = i;
        this.viewModel = videoEditorViewModel;
        this.overlay = stickerOverlay;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The pairs 0/2 and 1/3 run the same code.
        switch (this.caseIndex) {
            case 0:
                this.viewModel.selectStickerOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            case 1:
                this.viewModel.removeStickerOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            case 2:
                this.viewModel.selectStickerOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            case 3:
                this.viewModel.removeStickerOverlay(this.overlay.getId());
                return Unit.INSTANCE;
            default:
                // Passes true here, where VideoTextOverlayAction passes false for text.
                this.viewModel.setSelectedOverlay(this.overlay.getId(), true);
                return Unit.INSTANCE;
        }
    }
}
