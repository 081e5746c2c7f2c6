/*
 * Writes a loading flag and an items state together, with classId choosing the values. Id 0 gives
 * false and null, id 1 gives true and an empty list, and any other id gives false and an empty
 * list.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int classId;
    public final MutableState $itemsState;
    public final MutableState $loadingState;

    public ResetStateAction(MutableState loadingState, MutableState itemsState, int classId) {
        this.classId = classId;
        this.$loadingState = loadingState;
        this.$itemsState = itemsState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.$loadingState;
        MutableState mutableState2 = this.$itemsState;
        switch (this.classId) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                mutableState2.setValue(null);
                return Unit.INSTANCE;
            // Null, written only by case 0, is a different value from the empty list written by
            // the other cases, so readers can tell the two resets apart.
            case 1:
                mutableState.setValue(Boolean.TRUE);
                mutableState2.setValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                mutableState2.setValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
        }
    }
}
