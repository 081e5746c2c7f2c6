/*
 * Wraps two cylaRaSession bodies as a Function0. Each constructor fixes lambdaId itself: the first
 * stores a Context and a j.o and gives 0, the second stores a NavHostController and a MutableState
 * and gives 1. The fields host and extra are declared as Object, so invoke casts them back to the
 * types its branch expects.
 */
package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;

public final class CylaRaSessionAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final CylaRaManager cylaRaManager;

    /**
     * Holds a Context when the id is 0 and a NavHostController when the id is 1. Which one depends
     * only on the constructor that ran.
     */
    public final Object host;

    /**
     * Holds the j.o for id 0 and a MutableState for id 1.
     */
    public final Object extra;

    /**
     * For id 1 this holds a MutableState, and invoke casts it to one.
     */
    public final State state;

    /**
     * Sets the id to 0. The order Context, manager, j.o, State matches the argument order of
     * cylaRaSession$lambda$0.
     */
    public CylaRaSessionAction(Context context, CylaRaManager cylaRaManager, j.o activityHandle, State state) {
        this.lambdaId = 0;
        this.host = context;
        this.cylaRaManager = cylaRaManager;
        this.extra = activityHandle;
        this.state = state;
    }

    /**
     * lambdaId 1: host holds the androidx.navigation.NavHostController value and extra holds a MutableState.
     */
    public CylaRaSessionAction(CylaRaManager cylaRaManager, androidx.navigation.NavHostController navigator, MutableState mutableState, MutableState mutableState2) {
        this.lambdaId = 1;
        this.cylaRaManager = cylaRaManager;
        this.host = navigator;
        this.extra = mutableState;
        this.state = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // lambdaId is final and only the first constructor sets it to 0, so these casts
                // match the stored types.
                return MainTabNavigatorKt.cylaRaSession$lambda$0((Context) this.host, this.cylaRaManager, (j.o) this.extra, this.state);
            default:
                // Only the second constructor sets the id to 1, and that is the one value that
                // reaches this branch.
                return MainTabNavigatorKt.cylaRaSession$lambda$1(this.cylaRaManager, (androidx.navigation.NavHostController) this.host, (MutableState) this.extra, (MutableState) this.state);
        }
    }
}
