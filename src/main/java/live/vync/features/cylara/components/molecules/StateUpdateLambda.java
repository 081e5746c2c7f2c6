/*
 * Two-argument lambda over a pair of mutable states, with three behaviours chosen by kind. Kind 0
 * stores a chat message in one of the two states according to the menu action. Kind 1 passes both
 * states to a cancel button composable. Other kinds store two booleans, the first in primaryState
 * and the second in secondaryState.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.chat.RoomChatTarget;
import live.vync.features.home.components.organisms.SpeculationBottomSheetKt;

public final class StateUpdateLambda implements Function2 {
    public final int kind;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public StateUpdateLambda(MutableState primaryState, MutableState secondaryState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                ChatMenuAction menuAction = (ChatMenuAction) p1;
                RoomChatTarget message = (RoomChatTarget) p2;
                // Store the message in the state that belongs to the chosen menu action
                switch (ReportActionSwitchMapping.$EnumSwitchMapping$0[menuAction.ordinal()]) {
                    // Mapped value 1 writes primaryState and 2 writes secondaryState; the other
                    // state keeps its value, so both can hold messages at once.
                    case 1:
                        this.primaryState.setValue(message);
                        break;
                    case 2:
                        this.secondaryState.setValue(message);
                        break;
                    // Any other mapped value changes neither state and returns null rather than
                    // Unit.
                    default:
                        androidx.media3.muxer.a_2.n();
                        return null;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return SpeculationBottomSheetKt.cancelButtonContent(this.primaryState, this.secondaryState, composer, intValue);
            }
            default: {
                Boolean bool1 = (Boolean) p1;
                Boolean bool2 = (Boolean) p2;
                // Unboxing both values first means a null argument throws before either state is
                // written.
                bool1.booleanValue();
                bool2.booleanValue();
                this.primaryState.setValue(bool1);
                this.secondaryState.setValue(bool2);
                return Unit.INSTANCE;
            }
        }
    }
}
