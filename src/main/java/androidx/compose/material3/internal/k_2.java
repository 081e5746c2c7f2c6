/*
 * Composable Function2 wrapper with two branches that share one stored Function field. Branch 0
 * casts it to Function2 and every other selector casts it to Function3. The flag and the two ints
 * are forwarded in the same relative order.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.AboutContentSectionKt;

// Tagged composable Function2 wrapper: the tag in a selects which body runs
public final class k_2 implements Function2 {
    public final boolean b;
    public final Function e;
    public final int c;
    public final int d;
    public final int a;

    /**
     * The selector is the last parameter, and any value other than 0 picks the panel branch.
     */
    public k_2(boolean first, Function second, int third, int fourth, int selector) {
        this.a = selector;
        this.b = first;
        this.e = second;
        this.c = third;
        this.d = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                return BackHandler_androidKt.a(
                        this.b,
                        (Function2) this.e,
                        this.c,
                        this.d,
                        (Composer) p1,
                        (Integer) p2);
            default:
                ((Integer) p2).getClass();
                return AboutContentSectionKt.renderPanel(
                        this.b,
                        (Function3) this.e,
                        (Composer) p1,
                        this.c,
                        this.d);
        }
    }
}
