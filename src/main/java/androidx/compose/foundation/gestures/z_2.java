/*
 * Wraps one of two boolean tests as a Function1. Kind 0 tests a PointerInputChange with
 * TransformGestureDetectorKt.a, and any other kind tests an Offset with TransformableKt.a.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;

public final class z_2 implements Function1 {
    public final int kind;

    public z_2(int i) {
        this.kind = i;
    }

    public final Object invoke(Object obj) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = TransformGestureDetectorKt.a((PointerInputChange) obj);
                break;
            default:
                result = TransformableKt.a((Offset) obj);
                break;
        }
        // The primitive result is boxed because invoke must return an Object.
        return Boolean.valueOf(result);
    }
}
