package live.vync.core.mentions.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

object MentionPopupPositionProvider : PopupPositionProvider {
    // Above the anchor when it fits; otherwise as low as the window allows, but not below the anchor's bottom.
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val x = anchorBounds.left
        // For example, an anchor top of 300 and a popup height of 120 give yAbove 180.
        val yAbove = anchorBounds.top - popupContentSize.height
        val y = if (yAbove >= 0) {
            yAbove
        } else {
            // Window height minus popup height. It is floored at 0, so a popup taller than the
            // window starts at the top.
            val maxY = windowSize.height - popupContentSize.height
            minOf(anchorBounds.bottom, maxOf(maxY, 0))
        }
        return IntOffset(x, y)
    }
}
