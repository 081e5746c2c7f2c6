/*
 * Bridges two Compose content lambdas into one Function2, with caseId choosing the target. Id 0
 * calls MainActivity.bridgeRootLambda, and any other id calls bridgeThemeLambda. Both receive the
 * activity, the saved Bundle, the Composer and the int flags.
 */
package live.social;

import android.os.Bundle;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MainActivityComposeContent implements Function2 {
    public final int caseId;
    public final MainActivity activity;
    public final Bundle savedState;

    public MainActivityComposeContent(MainActivity activity, Bundle bundle, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (caseId) {
            case 0: {
                Composer it = (Composer) obj;
                // Unboxing the second argument throws NullPointerException if it is null.
                return MainActivity.bridgeRootLambda(activity, savedState, it, ((Integer) obj2).intValue());
            }
            default: {
                Composer it2 = (Composer) obj;
                int flags = (Integer) obj2;
                return MainActivity.bridgeThemeLambda(activity, savedState, it2, flags);
            }
        }
    }
}
