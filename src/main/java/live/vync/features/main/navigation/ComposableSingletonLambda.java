/*
 * Adapts three composable bodies from ComposableSingletons$MainTabNavigatorKt to Function2, with
 * lambdaId choosing the body. invoke casts its first argument to Composer and unboxes the second
 * as an int, then branches.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonLambda implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public ComposableSingletonLambda(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        // The cast and the unboxing come before the switch. A null or wrongly typed argument
        // therefore fails with NullPointerException or ClassCastException whatever the id is.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ComposableSingletons$MainTabNavigatorKt.lambda$1807904707$lambda$10(composer, intValue);
            case 1:
                return ComposableSingletons$MainTabNavigatorKt.lambda$349314969$lambda$1(composer, intValue);
            // Every id other than 0 or 1, negative ones included, runs this body.
            default:
                return ComposableSingletons$MainTabNavigatorKt.lambda$1682242800$lambda$26(composer, intValue);
        }
    }
}
