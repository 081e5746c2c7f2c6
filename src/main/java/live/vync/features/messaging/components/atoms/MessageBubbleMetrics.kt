package live.vync.features.messaging.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor

/** Bubble widths that follow the screen: at most 70% of its width (rounded down to a whole dp). */
object MessageBubbleMetrics {
    @Composable
    fun maxBubbleWidth(): Dp {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Keyed on the width, so rotation or a window resize recomputes it.
        return remember(screenWidthDp) { floor(screenWidthDp * 0.7f).dp }
    }

    /** The requested width, never below the screen-based maximum (287 dp on a 411 dp screen: 200 gives 287, 320 gives 320). */
    @Composable
    fun adaptiveMaxWidth(requestedWidth: Dp): Dp {
        val maxWidth = maxBubbleWidth()
        return remember(maxWidth, requestedWidth) { maxOf(requestedWidth, maxWidth) }
    }
}
