/*
 * Wraps four cylaRaStateSlot bodies as a Function0. Each body receives the same captured manager,
 * repository and two MutableStates, in the same order. lambdaId is final, so an instance runs one
 * and the same body on every invoke.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

public final class CylaRaStateSlotAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final CylaRaManager cylaRaManager;

    public final CylaRaRepository cylaRaRepository;

    /**
     * Sent third, with secondState fourth. Both are MutableState, so a swap at construction would
     * go unnoticed by the compiler.
     */
    public final MutableState firstState;

    public final MutableState secondState;

    /**
     * Ids 0 through 2 select their own bodies. An id of 3, or any other value such as 7 or -1,
     * runs cylaRaStateSlot$lambda$3.
     */
    public CylaRaStateSlotAction(CylaRaManager cylaRaManager, CylaRaRepository cylaRaRepository, MutableState mutableState, MutableState mutableState2, int i) {
        this.lambdaId = i;
        this.cylaRaManager = cylaRaManager;
        this.cylaRaRepository = cylaRaRepository;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The arguments are identical on every branch, so only the id decides which slot body
        // runs.
        switch (this.lambdaId) {
            case 0:
                return MainTabNavigatorKt.cylaRaStateSlot$lambda$0(this.cylaRaManager, this.cylaRaRepository, this.firstState, this.secondState);
            case 1:
                return MainTabNavigatorKt.cylaRaStateSlot$lambda$1(this.cylaRaManager, this.cylaRaRepository, this.firstState, this.secondState);
            case 2:
                return MainTabNavigatorKt.cylaRaStateSlot$lambda$2(this.cylaRaManager, this.cylaRaRepository, this.firstState, this.secondState);
            default:
                return MainTabNavigatorKt.cylaRaStateSlot$lambda$3(this.cylaRaManager, this.cylaRaRepository, this.firstState, this.secondState);
        }
    }
}
