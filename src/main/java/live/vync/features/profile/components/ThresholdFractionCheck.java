/*
 * Reads a fraction from a provider on every call and returns whether a value computed from it and
 * two fixed offsets lies above one half.
 */
package live.vync.features.profile.components;

import kotlin.jvm.functions.Function0;

/** Tells whether the provided fraction has passed the halfway point between two offsets. */
public final class ThresholdFractionCheck implements Function0 {
    /**
     * Called on each invoke, never cached, so the answer follows the provider's current result.
     */
    public final Function0 fractionProvider;
    public final float startOffset;
    public final float endOffset;

    public ThresholdFractionCheck(Function0 fractionProvider, float startOffset, float endOffset) {
        this.fractionProvider = fractionProvider;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke() {
        float base = ri.c_2.a;
        // The provider's result is read as a Number and converted to float, then passed with both
        // offsets to ri.c_2.a. The returned Boolean is true only when that result is strictly
        // above 0.5, so exactly 0.5 gives false.
        return ri.c_2.a(((Number) this.fractionProvider.invoke()).floatValue(), this.startOffset, this.endOffset) > 0.5f;
    }
}
