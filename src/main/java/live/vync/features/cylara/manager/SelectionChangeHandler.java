/*
 * Two-Boolean callback that wraps its arguments in a b_2 and dispatches it to the stored
 * CylaRaManager.
 */
package live.vync.features.cylara.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionChangeHandler implements Function2 {
    public final CylaRaManager arm;
    public final int variant;

    public SelectionChangeHandler(CylaRaManager arm, int variant) {
        this.variant = variant;
        this.arm = arm;
    }

    public @Override Object invoke(Object obj, Object isDragging) {
        // All variants take the same branch.
        switch (this.variant) {
            case 0:
            default: {
                boolean startAdjusted = ((Boolean)obj).booleanValue();
                // Both arguments must be non-null Booleans; null fails on unboxing and any other
                // type fails the cast.
                boolean endAdjusted = ((Boolean)isDragging).booleanValue();
                CylaRaManager manager = this.arm;
                Unit unit = Unit.INSTANCE;
                // The first argument goes in first and the second next, with null as the third.
                androidx.compose.foundation.text.selection.b_2 state = new androidx.compose.foundation.text.selection.b_2(startAdjusted, endAdjusted, null);
                manager.dispatch(state);
                return unit;
            }
        }
    }
}
