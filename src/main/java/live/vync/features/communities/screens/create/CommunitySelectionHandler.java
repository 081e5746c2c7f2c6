/*
 * Plays one of two roles, chosen by $id. With 0 it is a composable content lambda that forwards a
 * Composer and an int to SelectionContent. With any other value it is a selection callback: it
 * stores the chosen pair of integers, then notifies an optional listener held in a State.
 */
package live.vync.features.communities.screens.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommunitySelectionHandler implements Function2 {
    public final int $id;
    public final MutableState<Pair<Integer, Integer>> $pairState;
    public final State<Function2<Integer, Integer, Unit>> $listenerState;

    public CommunitySelectionHandler(MutableState mutableState, State state, int i) {
        this.$id = i;
        this.$pairState = mutableState;
        this.$listenerState = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0: {
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if the second argument is null.
                int iIntValue = (Integer) obj2;
                return CreateCommunityScreensKt.SelectionContent(this.$pairState, this.$listenerState, composer, iIntValue);
            }
            default: {
                Integer numValueOf = (Integer) obj;
                numValueOf.intValue();
                Integer numValueOf2 = (Integer) obj2;
                numValueOf2.intValue();
                // Example: invoke(2, 5) stores the pair (2, 5) first. The state therefore already
                // holds the new selection when the listener runs with 2 and 5.
                Pair<Integer, Integer> pair = TuplesKt.to(numValueOf, numValueOf2);
                this.$pairState.setValue(pair);
                // The listener is read from State at call time, so a replaced listener takes
                // effect without recreating this handler. When the listener is null, only the pair
                // is stored.
                Function2<Integer, Integer, Unit> value = this.$listenerState.getValue();
                if (value != null) {
                    value.invoke(numValueOf, numValueOf2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
