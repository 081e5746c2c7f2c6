/*
 * Fixed dp sizes for action controls, computed once when the class loads and never changed.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.DpKt;

public abstract class ActionDimens {
    public static final float iconPadding = DpKt.getDp(12);
    public static final float dotSizeSmall = DpKt.getDp(3);
    public static final float buttonWidth = DpKt.getDp(32);
    public static final float buttonSpacing = DpKt.getDp(8);
}
