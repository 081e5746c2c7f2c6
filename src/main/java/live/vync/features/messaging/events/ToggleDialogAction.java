/*
 * Sets a shared Boolean MutableState and clears the view model's error: kind 0 sets it true, and
 * any other kind sets it false.
 */
package live.vync.features.messaging.events;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleDialogAction implements Function0 {
  public final int kind;

  @Override
  public final Object invoke() {
    switch (kind) {
      // The error is cleared before the flag turns true, so the shown state starts without a
      // leftover error.
      case 0: {
        ((EventsViewModel) viewModel).clearError();
        ((MutableState<Boolean>) state).setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      }
      default: {
        MutableState<Boolean> state = this.state;
        // The flag turns false before the error is cleared.
        state.setValue(Boolean.FALSE);
        ((EventsViewModel) viewModel).clearError();
        return Unit.INSTANCE;
      }
    }
  }

  public final EventsViewModel viewModel;
  public final MutableState state;

  public ToggleDialogAction(EventsViewModel viewModel, MutableState state, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.state = state;
  }
}
