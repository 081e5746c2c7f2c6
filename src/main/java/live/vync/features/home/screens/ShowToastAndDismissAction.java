/*
 * Sets a visibility flag to false, shows a short toast with the given message, and navigates back;
 * both modes run the same steps in that order.
 */
package live.vync.features.home.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.SettingsNavigator;

public final class ShowToastAndDismissAction implements Function0 {
    public final int mode;
    public final Context context;
    public final String message;
    public final SettingsNavigator navigator;
    public final MutableState visibleState;

    /**
     * mode only chooses between two identical branches, so any value gives the same result.
     */
    public ShowToastAndDismissAction(Context context, String message, SettingsNavigator navigator, MutableState visibleState, int i) {
        this.mode = i;
        this.context = context;
        this.message = message;
        this.navigator = navigator;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Boolean isVisible = Boolean.FALSE;
                this.visibleState.setValue(isVisible);
                // Toast.makeText must be called on a thread that has a Looper, such as the main
                // thread.
                Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
                this.navigator.navigateBack();
                return Unit.INSTANCE;
            }
            default: {
                Boolean isVisible = Boolean.FALSE;
                this.visibleState.setValue(isVisible);
                Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
                this.navigator.navigateBack();
                return Unit.INSTANCE;
            }
        }
    }
}
