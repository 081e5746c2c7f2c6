/*
 * Turns a picked Compose Color into an image editor state change, and caseIndex chooses how. Case
 * 0 unboxes the color and passes it, with 10, in a b_2 to updateState. Any other index writes the
 * color straight into the view model's uiState through a compare-and-set loop.
 */
package live.vync.features.editor;

import androidx.compose.foundation.text.b_2;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ColorSelectionCallback implements Function1 {
    /**
     * Fixed at construction. Only 0 goes through updateState; every other value takes the direct
     * uiState write.
     */
    public final int caseIndex;
    public final ImageEditorViewModel viewModel;

    public ColorSelectionCallback(ImageEditorViewModel imageEditorViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = imageEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Unit unit;
        switch (this.caseIndex) {
            case 0: {
                // unbox_impl yields the packed long form of the color. A p0 that is not a Color
                // fails the cast with ClassCastException.
                long color = ((Color) p0).unbox_impl();
                this.viewModel.updateState(new b_2(color, 10));
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                // The same long color value goes into the state copy built below, and it is the
                // only argument taken from outside the current state.
                long color2 = ((Color) p0).unbox_impl();
                MutableStateFlow uiState = this.viewModel.uiState;
                Object current;
                // Retry until the copied state is stored without a concurrent change.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        ImageEditorState.copy$default((ImageEditorState) current, null, 0.0F, 0.0F, 0.0F, null, null, null, null, false, 0L, null, null,
                        null, null, 0.0F, null, null, null, 0L, 0.0F, null, false, null, null, color2, 0.0F,
                        null, null, 0, 520093695))) {}
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
