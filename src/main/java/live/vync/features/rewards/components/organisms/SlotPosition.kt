package live.vync.features.rewards.components.organisms

import androidx.compose.ui.unit.Dp

/** Placement of one stacked leaderboard card: its offset, scale and drawing order. */
data class SlotPosition(
    val x: Dp,
    val y: Dp,
    val scale: Float,
    val zIndex: Float,
)
