/*
 * Combines hiding the software keyboard with running a click callback, and the variant decides the
 * order. Variant 0 runs the callback first and then hides the keyboard. Variant 1 and every other
 * value hide the keyboard first and then run the callback. A null keyboard controller is skipped,
 * so the callback still runs when no keyboard is available.
 */
package live.vync.features.home.components;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardHideAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final SoftwareKeyboardController controller;
    public final Function0 onClick;

    public KeyboardHideAction(SoftwareKeyboardController controller, Function0 onClick, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.onClick = onClick;
    }

    /**
     * Always sets variant 0, the callback-then-hide order; its arguments come in the reverse order
     * of the three-argument form.
     */
    public KeyboardHideAction(Function0 onClick, SoftwareKeyboardController controller) {
        this.variant = 0;
        this.onClick = onClick;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The callback runs before the keyboard hides, so if the callback throws, the
                    // keyboard stays shown.
                    this.onClick.invoke();
                    SoftwareKeyboardController keyboard = this.controller;
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Hiding first means the callback runs only after the keyboard has been asked
                    // to close.
                    SoftwareKeyboardController keyboard = this.controller;
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    this.onClick.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    SoftwareKeyboardController keyboard = this.controller;
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    this.onClick.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
