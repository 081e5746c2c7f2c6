/*
 * Uses the same selector dispatch as the neighbouring Function1 wrapper, but for zero-argument
 * callbacks. invoke reads only the two captured values, so every call on one instance passes the
 * same inputs.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// Tagged Function0 wrapper: the tag in a selects which body runs
public final class d_2 implements Function0 {
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int selector, Object first, Object second) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke() {
        // Any selector outside 0 to 2 runs the tooltip branch.
        switch (a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.g(
                        (Listener) this.b,
                        (AccessibilityManager) this.c);
            case 1:
                // The second captured value is passed on uncast, so this branch accepts any Object
                // there.
                return AnchoredDraggableState.e(
                        (AnchoredDraggableState) this.b,
                        this.c);
            case 2:
                return AnimatedShapeKt.a(
                        (rh.n_2) this.b,
                        (RoundedCornerShape) this.c);
            default:
                return BasicTooltipKt.c(
                        (CoroutineScope) this.b,
                        (TooltipState) this.c);
        }
    }
}
