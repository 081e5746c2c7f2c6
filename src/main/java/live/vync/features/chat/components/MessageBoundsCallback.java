package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.models.ChatMessage;

/**
 * Both cases do the same thing. If a callback was given, it receives the message and the Rect held
 * in $boundsState. A null callback makes invoke() a no-op.
 */
public final class MessageBoundsCallback implements Function0 {
    // selects which variant invoke() runs
    public final int classId;
    public final Function2 $onBounds;
    public final ChatMessage $message;
    public final MutableState $boundsState;

    public MessageBoundsCallback(Function2 onBounds, ChatMessage message, MutableState boundsState, int classId) {
        this.classId = classId;
        this.$onBounds = onBounds;
        this.$message = message;
        this.$boundsState = boundsState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                if (this.$onBounds != null) {
                    // The state is read when invoke() runs, not at construction, so the callback
                    // gets the bounds current at that moment.
                    this.$onBounds.invoke(this.$message, (Rect) this.$boundsState.getValue());
                }
                return Unit.INSTANCE;
            default:
                if (this.$onBounds != null) {
                    this.$onBounds.invoke(this.$message, (Rect) this.$boundsState.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
