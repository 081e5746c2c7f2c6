/*
 * Builds a hairline divider from one physical pixel converted to dp, spanning the available width
 * in the theme color, with a test tag for UI tests.
 */
@file:JvmName("FeedDividerKt")

package live.vync.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import live.vync.core.theme.LocalThemeColor

/**
 * Full-width divider, one pixel tall, in the theme's divider color.
 */
@Composable
internal fun FeedDivider(
    modifier: Modifier = Modifier
) {
    // At density 3 this gives about 0.33.dp, so the line stays one pixel thick; 1.dp would draw 3
    // pixels.
    val dividerHeight = with(LocalDensity.current) { 1f.toDp() }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dividerHeight)
            .background(LocalThemeColor.current)
            .testTag("feed_divider")
    )
}
