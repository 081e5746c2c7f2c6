/*
 * Two-argument callback that stores its arguments in two MutableStates and then sets changedState
 * to true. Variant 0 takes a List and an Integer; any other variant takes two Strings. The writes
 * go valueState, then extraState, then changedState, so the flag turns true only after both values
 * are stored.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdateAction implements Function2 {
    public final int variant;
    public final MutableState valueState;
    public final MutableState extraState;
    public final MutableState changedState;

    public StateUpdateAction(MutableState valueState, MutableState extraState, MutableState changedState,
            int variant) {
        this.variant = variant;
        this.valueState = valueState;
        this.extraState = extraState;
        this.changedState = changedState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (variant) {
            case 0:
                {
                    List list = (List) first;
                    Integer integer = (Integer) second;
                    // The result of intValue is unused. Its effect is that a null second argument
                    // throws NullPointerException before any state is written.
                    integer.intValue();
                    this.valueState.setValue(list);
                    extraState.setValue(integer);
                    Boolean changed = Boolean.TRUE;
                    changedState.setValue(changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // This path has no such check, so null Strings are stored as they are.
                    String text = (String) first;
                    String extra = (String) second;
                    this.valueState.setValue(text);
                    extraState.setValue(extra);
                    Boolean changed = Boolean.TRUE;
                    // changedState is set to true on every call, even when the new values equal
                    // the old ones.
                    changedState.setValue(changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
