package live.vync.features.messaging.background

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.w6_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache

/**
 * Cell content for a single artwork: draws [brush] over the full size through [drawWithCache].
 */
class ChatBackgroundSheetBox(
        val brush: BackgroundBrush,
        val isDark: Boolean,
) : @Composable () -> Unit {
    /**
     * Uses the same draw call as the art branch of ChatBackgroundLayer, so a cell matches the full
     * background for the same brush and isDark.
     */
    @Composable
    override fun invoke() {
        Box(
                modifier = Modifier.fillMaxSize().drawWithCache(w6_2(brush, isDark, 6)),
        )
    }
}
