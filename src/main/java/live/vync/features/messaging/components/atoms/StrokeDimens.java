/*
 * A single 2 dp stroke width, computed once when the class loads.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.DpKt;

public abstract class StrokeDimens {
    public static final float strokeWidth = DpKt.getDp(2);

    static {
        DpKt.getDp(36);
        DpKt.getDp(20);
    }
}
