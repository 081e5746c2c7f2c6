package live.vync.features.home.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing the feed card and its skeleton share. */
object FeedCardComponents {
    /** Horizontal inset of a card's content. */
    val ItemSpacingSmall: Dp = 16.dp

    /** Vertical inset of a card's content. */
    val FeedItemSpacing: Dp = 12.dp
}
