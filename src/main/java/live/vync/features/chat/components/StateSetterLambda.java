/*
 * Adapts a two-argument callback to one of two jobs, selected by the variant. Variant 0 records a
 * chat message and its on-screen bounds into two MutableStates. Every other variant routes a
 * string to one of two one-argument callbacks, depending on an event join target.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.models.ChatMessage;
import live.vync.features.messaging.events.EventJoinTarget;
import live.vync.features.messaging.events.RoomTypeSwitchMapping;

public final class StateSetterLambda implements Function2 {
    public final int variant;
    /**
     * Holds a MutableState for the message in variant 0, and the first callback in the other
     * variants.
     */
    public final Object primary;
    /**
     * Holds a MutableState for the Rect in variant 0, and the second callback in the other
     * variants.
     */
    public final Object secondary;

    public StateSetterLambda(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0: {
                ChatMessage chatMessage = (ChatMessage) first;
                Rect rect = (Rect) second;
                ((MutableState) this.primary).setValue(chatMessage);
                ((MutableState) this.secondary).setValue(rect);
                return Unit.INSTANCE;
            }
            default: {
                EventJoinTarget eventJoinTarget = (EventJoinTarget) first;
                String value = (String) second;
                // The enum ordinal is mapped through RoomTypeSwitchMapping: a mapped value of 1
                // calls primary and 2 calls secondary, each with the same string.
                switch (RoomTypeSwitchMapping.$EnumSwitchMapping$0[eventJoinTarget.ordinal()]) {
                    case 1:
                        ((Function1) this.primary).invoke(value);
                        break;
                    case 2:
                        ((Function1) this.secondary).invoke(value);
                        break;
                    default:
                        androidx.media3.muxer.a_2.n();
                        return null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
