/*
 * Wraps two cylaRaState bodies as a Function0. It captures a Context, a CylaRaManager, a
 * CylaRaRepository and two MutableStates, and invoke forwards all five, in constructor order, to
 * cylaRaState$lambda$0 when the id is 0 or to $lambda$1 otherwise.
 */
package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

public final class CylaRaStateAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final Context context;

    public final CylaRaManager cylaRaManager;

    public final CylaRaRepository cylaRaRepository;

    /**
     * Sent fourth, just before secondState. The two share a type, so their order at construction
     * decides which state each body reads.
     */
    public final MutableState firstState;

    public final MutableState secondState;

    /**
     * The last int picks the body. Passing 0 runs lambda$0, and passing 1, 5 or -1 runs lambda$1.
     */
    public CylaRaStateAction(Context context, CylaRaManager cylaRaManager, CylaRaRepository cylaRaRepository, MutableState mutableState, MutableState mutableState2, int i) {
        this.lambdaId = i;
        this.context = context;
        this.cylaRaManager = cylaRaManager;
        this.cylaRaRepository = cylaRaRepository;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return MainTabNavigatorKt.cylaRaState$lambda$0(this.context, this.cylaRaManager, this.cylaRaRepository, this.firstState, this.secondState);
            default:
                // Every id that is not 0 ends up here, negative values included.
                return MainTabNavigatorKt.cylaRaState$lambda$1(this.context, this.cylaRaManager, this.cylaRaRepository, this.firstState, this.secondState);
        }
    }
}
