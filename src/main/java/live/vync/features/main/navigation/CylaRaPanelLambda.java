package live.vync.features.main.navigation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.manager.CylaRaManager;

public final class CylaRaPanelLambda implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final CylaRaManager cylaRaManager;

    /**
     * Id 0 runs cylaRaPanel$lambda$0 and any other id runs lambda$1, both with the same
     * manager.
     */
    public CylaRaPanelLambda(CylaRaManager cylaRaManager, int i) {
        this.lambdaId = i;
        this.cylaRaManager = cylaRaManager;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        // The second argument must be a non-null Integer, otherwise unboxing throws
        // NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return MainTabNavigatorKt.cylaRaPanel$lambda$0(this.cylaRaManager, composer, intValue);
            default:
                return MainTabNavigatorKt.cylaRaPanel$lambda$1(this.cylaRaManager, composer, intValue);
        }
    }
}
