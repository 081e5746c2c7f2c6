/*
 * Fixed dp sizes for message bubbles. BubbleShape turns cornerRadius, tailSize and innerSpacing
 * into pixel corner radii, so changing them reshapes every bubble. The two maximum widths differ
 * by 40 dp.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.DpKt;

public abstract class BubbleDimens {
    public static final float maxBubbleWidth = DpKt.getDp(240);
    public static final float maxBubbleWidthWide = DpKt.getDp(280);
    public static final float cornerRadius = DpKt.getDp(18);
    public static final float tailSize = DpKt.getDp(10);
    public static final float innerSpacing = DpKt.getDp(4);
    public static final float horizontalPadding = DpKt.getDp(12);
    public static final float verticalPadding = DpKt.getDp(8);
    public static final float borderWidth = DpKt.getDp(1);
    public static final float contentPadding = DpKt.getDp(10);
    public static final float replyMaxWidth = DpKt.getDp(220);
}
