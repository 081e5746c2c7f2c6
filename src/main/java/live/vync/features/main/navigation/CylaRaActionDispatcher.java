package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;

/**
 * Four bodies share a single CylaRaManager.
 */
public final class CylaRaActionDispatcher implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final CylaRaManager cylaRaManager;

    /**
     * Ids 0 to 2 have their own cases. An id of 3, or any other value, runs
     * cylaRaActionDispatcher$lambda$3.
     */
    public CylaRaActionDispatcher(CylaRaManager cylaRaManager, int i) {
        this.lambdaId = i;
        this.cylaRaManager = cylaRaManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return MainTabNavigatorKt.cylaRaActionDispatcher$lambda$0(this.cylaRaManager);
            case 1:
                return MainTabNavigatorKt.cylaRaActionDispatcher$lambda$1(this.cylaRaManager);
            case 2:
                return MainTabNavigatorKt.cylaRaActionDispatcher$lambda$2(this.cylaRaManager);
            default:
                return MainTabNavigatorKt.cylaRaActionDispatcher$lambda$3(this.cylaRaManager);
        }
    }
}
