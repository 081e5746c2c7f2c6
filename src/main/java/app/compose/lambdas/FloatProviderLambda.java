/*
 * A no-argument function that returns floatArg boxed as a Float on each call: variant 0 returns
 * the value unchanged, and every other variant returns StyleOuterNode.f of it.
 */
package app.compose.lambdas;

import androidx.compose.foundation.style.StyleOuterNode;

import kotlin.jvm.functions.Function0;

// Supplies the stored float, either as is or passed through StyleOuterNode.
public final class FloatProviderLambda implements Function0<Object> {
    public final float floatArg;
    public final int variant;

    public FloatProviderLambda(float floatArg, int variant) {
        this.variant = variant;
        this.floatArg = floatArg;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0: {
                return Float.valueOf(this.floatArg);
            }
            default: {
                // Recomputed on every invoke, with nothing cached.
                return Float.valueOf(StyleOuterNode.f(this.floatArg));
            }
        }
    }
}
