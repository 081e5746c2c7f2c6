/*
 * Serves as a two-argument callback for the livestream screen, with $kind choosing the role. Kind
 * 0 handles a chat message action: it sends the sender's user id to one of two captured callbacks
 * based on the chat context. The other kinds are composable content lambdas that forward the
 * Composer and changed flags to sheet or spacing content along with two captured values.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.LivestreamChatContext;
import live.vync.features.livestream.models.LivestreamMessage;

public final class LivestreamMessageHandler implements Function2 {
    public final int $kind;
    public final Object first;
    public final Object second;

    public LivestreamMessageHandler(int i, Object obj, Object obj2) {
        this.$kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                Function1 function1 = (Function1) this.first;
                Function1 function12 = (Function1) this.second;
                LivestreamChatContext chatContext = (LivestreamChatContext) obj;
                LivestreamMessage message = (LivestreamMessage) obj2;
                // The context's ordinal goes through $EnumSwitchMapping$1. Ordinal 1 gives branch
                // 1 and calls first, ordinal 2 gives branch 2 and calls second, and ordinal 0 maps
                // to 0 and calls neither.
                switch (LivestreamEnumMappings.$EnumSwitchMapping$1[chatContext.ordinal()]) {
                    case 1:
                        function1.invoke(message.getUserId());
                        break;
                    case 2:
                        function12.invoke(message.getUserId());
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 reads first as a List and second as a MutableState, in that order.
                return LivestreamScreenSheetsKt.kickConfirmationText((List) this.first, (MutableState) this.second, (Composer) obj, ((Integer) obj2).intValue());
            default:
                State state = (State) this.first;
                // Here second is passed ahead of first, so for this kind first must hold the State
                // and second the MutableState.
                return PortraitLivestreamScreenKt.SpacingSmall((MutableState) this.second, state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
