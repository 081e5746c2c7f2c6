/*
 * Adapts a Function0 into a KeyboardActionHandler: each keyboard action runs the stored action,
 * and the defaultAction passed in is never invoked.
 */
package live.vync.core.mentions.ui;

import androidx.compose.foundation.text.input.KeyboardActionHandler;

import kotlin.jvm.functions.Function0;

public final class ActionKeyboardHandler implements KeyboardActionHandler {
    public final Function0 action;

    public ActionKeyboardHandler(Function0 action) {
        this.action = action;
    }

    @Override
    public void onKeyboardAction(Function0 defaultAction) {
        this.action.invoke();
    }
}
