/*
 * Wraps two cylaRaFlow bodies as a Function0. It captures two MutableStates, a State, a
 * CylaRaManager and a CylaRaRepository, and forwards all five to the chosen body in the same order
 * the constructor takes them. Nothing is read or changed here; any state change happens inside the
 * bodies.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

public final class CylaRaFlowAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    /**
     * Sent first to the body, while secondState is sent last. Both have the type MutableState, so
     * swapping them at the call site compiles without error but hands each body the other state.
     */
    public final MutableState firstState;

    /**
     * A read-only State, sent in second position.
     */
    public final State state;

    public final CylaRaManager cylaRaManager;

    public final CylaRaRepository cylaRaRepository;

    public final MutableState secondState;

    /**
     * The parameter order is the forwarding order, and the id comes last.
     */
    public CylaRaFlowAction(MutableState mutableState, State state, CylaRaManager cylaRaManager, CylaRaRepository cylaRaRepository, MutableState mutableState2, int i) {
        this.lambdaId = i;
        this.firstState = mutableState;
        this.state = state;
        this.cylaRaManager = cylaRaManager;
        this.cylaRaRepository = cylaRaRepository;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.lambdaId;
        // This local copy holds the same reference as the field and is passed in first position on
        // both paths.
        MutableState mutableState = this.firstState;
        // This tests for non-zero rather than using a switch, so any id other than 0, including a
        // negative one, runs cylaRaFlow$lambda$1.
        if (i != 0) {
            return MainTabNavigatorKt.cylaRaFlow$lambda$1(mutableState, this.state, this.cylaRaManager, this.cylaRaRepository, this.secondState);
        }
        return MainTabNavigatorKt.cylaRaFlow$lambda$0(mutableState, this.state, this.cylaRaManager, this.cylaRaRepository, this.secondState);
    }
}
