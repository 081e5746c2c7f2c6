/*
 * A composable lambda for the edit-post screen whose two constructors differ only in parameter
 * order, and that order picks the variant. Passing viewModel first gives 0, which renders the save
 * button in a RowScope. Passing state first gives 1, which renders the screen content with
 * PaddingValues.
 */
package live.vync.features.home.edit;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class EditPostRowContentLambda implements Function3 {
    public final int variant;
    public final State state;
    public final EditPostViewModel viewModel;

    public EditPostRowContentLambda(EditPostViewModel viewModel, State state) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * Swapping the arguments at a call site silently changes which composable is rendered.
     */
    public EditPostRowContentLambda(State state, EditPostViewModel viewModel) {
        this.variant = 1;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Any variant other than 0 renders screenContent.
        switch (this.variant) {
            case 0:
                return EditPostScreenKt.saveButton(this.viewModel, this.state, (RowScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                return EditPostScreenKt.screenContent(this.state, this.viewModel, (PaddingValues) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
