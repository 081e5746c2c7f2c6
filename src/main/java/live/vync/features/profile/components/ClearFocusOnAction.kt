/*
 * Keyboard action handler that clears focus through the given FocusManager and ignores the
 * KeyboardActionScope it receives.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.functions.Function1

internal class ClearFocusOnAction(
    val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
