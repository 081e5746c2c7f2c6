/*
 * Avatar sizes in dp, a large and a small size plus a gap, set once at class load.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.DpKt;

public abstract class AvatarDimens {
    public static final float largeSize = DpKt.getDp(36);
    public static final float smallSize = DpKt.getDp(18);
    public static final float gap = DpKt.getDp(4);

    static {
        DpKt.getDp(2);
    }
}
