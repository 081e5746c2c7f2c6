/*
 * Click handler for the fullscreen toggle. It does nothing while either the isLoading or the
 * isBusy state holds true. Otherwise, when already fullscreen it hides the sheet and requests
 * portrait orientation from the activity. When not fullscreen it either calls onShowSheet or, if
 * useSheet is false, marks fullscreenVisible and calls onShowFullscreen. The two guard states are
 * read on every click, but isFullscreen and useSheet are fixed when the instance is built.
 */
package live.vync.features.livestream.components.organisms;

import android.app.Activity;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullscreenToggleAction implements Function0 {
    public final boolean isFullscreen;
    public final Activity activity;
    public final boolean useSheet;
    public final Function0 onShowSheet;
    public final Function0 onShowFullscreen;
    public final State isLoading;
    public final State isBusy;
    public final MutableState sheetVisible;
    public final MutableState fullscreenVisible;

    public FullscreenToggleAction(boolean z, Activity activity, boolean z2, Function0 function0, Function0 function02, State state, State state2, MutableState mutableState, MutableState mutableState2) {
        this.isFullscreen = z;
        this.activity = activity;
        this.useSheet = z2;
        this.onShowSheet = function0;
        this.onShowFullscreen = function02;
        this.isLoading = state;
        this.isBusy = state2;
        this.sheetVisible = mutableState;
        this.fullscreenVisible = mutableState2;
    }

    @Override
    public final Object invoke() {
        State state = this.isLoading;
        // isLoading is checked first, and isBusy is read only when isLoading is false. Either
        // being true falls through to the final return with no side effects.
        if (!((Boolean) state.getValue()).booleanValue()) {
            State state2 = this.isBusy;
            if (!((Boolean) state2.getValue()).booleanValue()) {
                if (this.isFullscreen) {
                    this.sheetVisible.setValue(Boolean.FALSE);
                    Activity activity = this.activity;
                    if (activity != null) {
                        // 1 is Android's portrait orientation constant. With a null activity the
                        // rotation is skipped, but the sheet has already been hidden.
                        activity.setRequestedOrientation(1);
                    }
                } else if (this.useSheet) {
                    this.onShowSheet.invoke();
                } else {
                    // The flag is written before the callback runs, so onShowFullscreen already
                    // sees fullscreenVisible as true.
                    this.fullscreenVisible.setValue(Boolean.TRUE);
                    this.onShowFullscreen.invoke();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
