package live.vync.features.main.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.home.video.SingleFeedPlayer;

public final class NavigationForwardingAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final Object receiver;

    public final Object argument;

    /**
     * What receiver and argument must hold depends on the id. Id 0 needs a Function0 and a
     * MutableState, id 1 needs a SingleFeedPlayer and a androidx.navigation.NavHostController, and other ids need an
     * CylaRaManager and a androidx.navigation.NavHostController. A mismatch only throws ClassCastException once invoke runs.
     */
    public NavigationForwardingAction(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return MainTabNavigatorKt.navigationForwarding$lambda$0((Function0) this.receiver, (MutableState) this.argument);
            case 1:
                return MainTabNavigatorKt.navigationForwarding$lambda$1((SingleFeedPlayer) this.receiver, (androidx.navigation.NavHostController) this.argument);
            default:
                return MainTabNavigatorKt.navigationForwarding$lambda$2((CylaRaManager) this.receiver, (androidx.navigation.NavHostController) this.argument);
        }
    }
}
