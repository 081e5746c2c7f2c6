/*
 * Function3 that routes by $r8$classId. Id 0 applies ShimmerKt.shimmer to a Modifier and returns
 * its result; any other id accepts a String and a Boolean, ignores them and returns Unit.
 */
package live.vync.core.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class Function3Adapter implements Function3 {
    public final int $r8$classId;

    public Function3Adapter(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                return ShimmerKt.shimmer((Modifier) obj, (Composer) obj2, (Integer) obj3);
            default:
                String str = (String) obj;
                ((Boolean) obj2).booleanValue();
                return Unit.INSTANCE;
        }
    }
}
