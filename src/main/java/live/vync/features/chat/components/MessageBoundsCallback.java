package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.models.ChatMessage;

/**
 * Both cases do the same thing. If a callback was given, it receives the message and the Rect held
 * in $this_with. A null callback makes invoke() a no-op.
 */
public final class MessageBoundsCallback implements Function0 {
    // selects which variant invoke() runs
    public final int classId;
    public final Function2 $it;
    public final ChatMessage $message;
    public final MutableState $this_with;

    public MessageBoundsCallback(Function2 function2, ChatMessage chatMessage, MutableState mutableState, int i) {
        this.classId = i;
        this.$it = function2;
        this.$message = chatMessage;
        this.$this_with = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Function2 function2 = this.$it;
                if (function2 != null) {
                    // The state is read when invoke() runs, not at construction, so the callback
                    // gets the bounds current at that moment.
                    Object invoke = this.$this_with.getValue();
                    function2.invoke(this.$message, (Rect) invoke);
                }
                return Unit.INSTANCE;
            default:
                Function2 function22 = this.$it;
                if (function22 != null) {
                    Object invoke2 = this.$this_with.getValue();
                    function22.invoke(this.$message, (Rect) invoke2);
                }
                return Unit.INSTANCE;
        }
    }
}
