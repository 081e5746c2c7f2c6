/*
 * No-argument callback that clears focus through the supplied FocusManager each time it is
 * invoked.
 */
package live.vync.features.profile.components

import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.functions.Function0

internal class ClearFocusOnClick(
    val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
