/*
 * Zero-argument callback that plays a Compose text-handle-move haptic and then triggers either
 * undo or redo on the shared UndoRedoControls. Variant 0 means undo, and any other value means
 * redo.
 */
package live.vync.features.editor.cinema;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextHandleHapticAction implements Function0 {
    public final HapticFeedback $feedback;
    public final UndoRedoControls $clipAction;
    public final int variant;

    public TextHandleHapticAction(HapticFeedback hapticFeedback, UndoRedoControls undoRedoControls, int i) {
        this.variant = i;
        this.$feedback = hapticFeedback;
        this.$clipAction = undoRedoControls;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches issue the same feedback first, so undo and redo feel identical to the
        // user.
        switch (this.variant) {
            case 0:
                this.$feedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
                this.$clipAction.onUndo.invoke();
                return Unit.INSTANCE;
            // Any variant other than 0, not only 1, ends up calling onRedo.
            default:
                this.$feedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
                this.$clipAction.onRedo.invoke();
                return Unit.INSTANCE;
        }
    }
}
