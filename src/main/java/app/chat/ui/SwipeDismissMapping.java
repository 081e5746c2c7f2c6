/*
 * Builds a lookup table from each SwipeToDismissBoxValue ordinal to 1 (StartToEnd), 2 (EndToStart)
 * or 3 (Settled); each store is guarded by NoSuchFieldError, so a constant absent at run time
 * leaves its slot at 0.
 */
package app.chat.ui;

import androidx.compose.material3.SwipeToDismissBoxValue;

public abstract class SwipeDismissMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[SwipeToDismissBoxValue.values().length];
        try {
            is[SwipeToDismissBoxValue.StartToEnd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SwipeToDismissBoxValue.EndToStart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SwipeToDismissBoxValue.Settled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
