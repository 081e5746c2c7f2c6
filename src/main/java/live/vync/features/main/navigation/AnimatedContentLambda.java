package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.manager.CylaRaManager;

public final class AnimatedContentLambda implements Function4 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final androidx.navigation.NavHostController navigator;

    public final Object captured;

    /**
     * captured must be an CylaRaManager for id 0 and a PaddingValues for any other id. The cast
     * only happens inside invoke.
     */
    public AnimatedContentLambda(Object obj, androidx.navigation.NavHostController navigator, int i) {
        this.lambdaId = i;
        this.captured = obj;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.lambdaId) {
            case 0:
                // Id 0 expects a String, a non-null Boolean, a String and a String. Other ids
                // expect an AnimatedContentScope, a androidx.navigation.NavBackStackEntry, a Composer and a non-null Integer.
                return MainTabNavigatorKt.animatedContent$lambda$0((CylaRaManager) this.captured, this.navigator, (String) obj, ((Boolean) obj2).booleanValue(), (String) obj3, (String) obj4);
            default:
                return MainTabNavigatorKt.animatedContent$lambda$1((PaddingValues) this.captured, this.navigator, (AnimatedContentScope) obj, (androidx.navigation.NavBackStackEntry) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
