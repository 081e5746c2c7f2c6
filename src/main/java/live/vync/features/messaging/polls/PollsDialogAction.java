/*
 * Opens the polls dialog with index 0, or closes it with any other index, by writing to a shared
 * MutableState visibility flag. Both paths clear the view model's error.
 */
package live.vync.features.messaging.polls;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Opens (index 0) or closes the dialog, clearing the view model's error either way. */
public final class PollsDialogAction implements Function0 {
    public final int index;
    public final PollsViewModel viewModel;
    public final MutableState visibleState;

    public PollsDialogAction(PollsViewModel viewModel, MutableState visibleState, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.visibleState;
        PollsViewModel pollsViewModel = this.viewModel;
        // When opening, the error is cleared before the dialog is shown, so it never appears with
        // an old error. When closing, the dialog is hidden first and the error cleared after.
        switch (this.index) {
            case 0:
                pollsViewModel.clearError();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                pollsViewModel.clearError();
                return Unit.INSTANCE;
        }
    }
}
