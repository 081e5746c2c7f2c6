package live.vync.core.mentions.ui;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupPositionProvider;

public final class MentionPopupPositionProvider implements PopupPositionProvider {
    public static final MentionPopupPositionProvider INSTANCE = new MentionPopupPositionProvider();

    // Above the anchor when it fits; otherwise as low as the window allows, but not below the anchor's bottom.
    @Override
    public long calculatePosition_llwVHH4(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        int x = anchorBounds.getLeft();
        // The popup height is the low 32 bits of the packed size. For example, an anchor top of
        // 300 and a height of 120 give yAbove 180.
        int yAbove = anchorBounds.getTop() - (int) (popupContentSize & 0xFFFFFFFFL);
        int y;
        if (yAbove >= 0) {
            y = yAbove;
        } else {
            // Window height minus popup height. It is floored at 0 below, so a popup taller than
            // the window starts at the top.
            int maxY = (int) (windowSize & 0xFFFFFFFFL) - (int) (popupContentSize & 0xFFFFFFFFL);
            y = Math.min(anchorBounds.getBottom(), Math.max(maxY, 0));
        }
        // x goes in the high 32 bits and y in the low 32 bits.
        return IntOffset.constructor_impl((((long) x) << 32) | (y & 0xFFFFFFFFL));
    }
}
