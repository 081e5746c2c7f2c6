/*
 * A Function4 adapter around a captured Function3 b, with the mode held in a. Kinds 0 and 1 unpack
 * an item scope, an Integer index, a Composer and an Integer mask, then hand them with b to
 * LazyListScope.c or LazyStaggeredGridIntervalContent.d. Any other kind treats the second argument
 * as a packed Offset and the third and fourth as Floats. It then calls b with the third value and
 * the offset's two coordinates.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class o implements Function4 {
    public final int a;
    public final Function3 b;

    public o(Function3 function, int kind) {
        this.a = kind;
        this.b = function;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (a) {
            case 0:
                return LazyListScope.c(this.b, (LazyItemScope) first, ((Integer) second).intValue(), (Composer) third, ((Integer) fourth).intValue());
            case 1:
                return LazyStaggeredGridIntervalContent.d(this.b, (LazyStaggeredGridItemScope) first, ((Integer) second).intValue(), (Composer) third, ((Integer) fourth).intValue());
            default:
                long position = ((Offset) second).unbox_impl();
                Float amount = (Float) third;
                // Both floatValue results are discarded, but unboxing still runs, so a null third
                // or fourth argument throws NullPointerException before b is called. The fourth
                // value is never passed to b.
                amount.floatValue();
                ((Float) fourth).floatValue();
                // The packed offset holds x in the high and y in the low 32 bits.
                this.b.invoke(amount, Float.intBitsToFloat((int) (position >> 32)), Float.intBitsToFloat((int) (position & 4294967295L)));
                return Unit.INSTANCE;
        }
    }
}
