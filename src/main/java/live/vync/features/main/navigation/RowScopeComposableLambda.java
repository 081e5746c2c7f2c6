/*
 * Wraps four composable bodies from ComposableSingletons$MainTabNavigatorKt as a Function3 that
 * takes a RowScope, a Composer and an Integer. The id does not follow the body names. Id 0 runs
 * lambda$1682242800$lambda$24, ids 1 and 2 run lambda$349314969$lambda$3 and $lambda$4, and any
 * other id runs lambda$1807904707$lambda$8.
 */
package live.vync.features.main.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RowScopeComposableLambda implements Function3 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public RowScopeComposableLambda(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.lambdaId;
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        // All three casts and the unboxing happen before the branch, so bad arguments fail the
        // same way for every id.
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return ComposableSingletons$MainTabNavigatorKt.lambda$1682242800$lambda$24(rowScope, composer, intValue);
            case 1:
                return ComposableSingletons$MainTabNavigatorKt.lambda$349314969$lambda$3(rowScope, composer, intValue);
            case 2:
                return ComposableSingletons$MainTabNavigatorKt.lambda$349314969$lambda$4(rowScope, composer, intValue);
            default:
                // Reached for 3 and for any id outside 0 to 2.
                return ComposableSingletons$MainTabNavigatorKt.lambda$1807904707$lambda$8(rowScope, composer, intValue);
        }
    }
}
