package cover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * A nested-scroll connection that hides the app's chrome (top and bottom bars) while the content
 * scrolls down and shows it again when it scrolls up; [onChromeVisibilityChanged] hears each change once.
 */
@Composable
fun rememberChromeScrollConnection(onChromeVisibilityChanged: (Boolean) -> Unit): NestedScrollConnection {
    val onChange by rememberUpdatedState(onChromeVisibilityChanged)
    return remember {
        object : NestedScrollConnection {
            private var visible = true

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val show = when {
                    available.y < -1f -> false
                    available.y > 1f -> true
                    else -> visible
                }
                if (show != visible) {
                    visible = show
                    onChange(show)
                }
                return Offset.Zero
            }
        }
    }
}
