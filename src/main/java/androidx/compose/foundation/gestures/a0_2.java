/*
 * Adapts TransformableStateKt helpers to a four-argument function that takes an Offset, a Float,
 * an Offset and a Float. Kind 0 sends the held Function3 to helper b and kind 1 sends it to helper
 * a. Any other kind sends a held State to helper c.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class a0_2 implements Function4 {
    public final int kind;
    /**
     * The delegate is cast on each call, so its runtime type must match what the kind's branch
     * expects.
     */
    public final Object delegate;

    public a0_2(Object delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                return TransformableStateKt.b((Function3) this.delegate, (Offset) obj, (Float) obj2, (Offset) obj3, (Float) obj4);
            case 1:
                return TransformableStateKt.a((Function3) this.delegate, (Offset) obj, (Float) obj2, (Offset) obj3, (Float) obj4);
            default:
                return TransformableStateKt.c((State) this.delegate, (Offset) obj, (Float) obj2, (Offset) obj3, (Float) obj4);
        }
    }
}
