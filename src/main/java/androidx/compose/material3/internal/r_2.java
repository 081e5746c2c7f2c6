/*
 * Five-way Function1 dispatcher whose single argument changes type by branch. It is a placement
 * scope for the two anchor-layout branches, then a DisposableEffectScope, a
 * SemanticsPropertyReceiver or a Size. Three captured objects are cast per branch and passed ahead
 * of that argument.
 */
package androidx.compose.material3.internal;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Tagged Function1 wrapper: the tag in a selects which body runs
public final class r_2 implements Function1 {
    public final int a;
    public final Object b;
    /**
     * Field order differs from the constructor: second goes to d and third to c. Every branch then
     * reads them as b, d, c.
     */
    public final Object d;
    public final Object c;

    /**
     * The selector comes last, and the caller must pass first, second and third in the order the
     * chosen branch reads b, d and c.
     */
    public r_2(Object first, Object second, Object third, int selector) {
        this.a = selector;
        this.b = first;
        this.d = second;
        this.c = third;
    }

    @Override
    public final Object invoke(Object placementScope) {
        switch (a) {
            case 0:
                return DraggableAnchorsNode.b(
                        (MeasureScope) b,
                        (DraggableAnchorsNode) d,
                        (Placeable) c,
                        (Placeable.PlacementScope) placementScope);
            case 1:
                // Same argument shape as branch 0, with the node cast to the V2 type instead.
                return DraggableAnchorsNodeV2.b(
                        (MeasureScope) this.b,
                        (DraggableAnchorsNodeV2) this.d,
                        (Placeable) this.c,
                        (Placeable.PlacementScope) placementScope);
            case 2:
                return AccessibilityServiceStateProvider_androidKt.b(
                        (LifecycleOwner) this.b,
                        (Function1) this.d,
                        (Function0) this.c,
                        (DisposableEffectScope) placementScope);
            case 3:
                return BasicTooltipKt.d(
                        (String) this.b,
                        (CoroutineScope) this.d,
                        (TooltipState) this.c,
                        (SemanticsPropertyReceiver) placementScope);
            default:
                // Runs for any selector other than 0 to 3.
                return TextFieldImplKt.i(
                        (TextFieldLabelPosition) this.b,
                        (State) this.d,
                        (MutableState) this.c,
                        (Size) placementScope);
        }
    }
}
