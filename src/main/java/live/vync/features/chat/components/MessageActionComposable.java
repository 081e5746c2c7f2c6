/*
 * Captures a ChatMessage, an enabled flag, a click callback and a $$changed value. It later
 * renders them as either the actions row or the assistant slot from ChatMessageCards, chosen by
 * classId.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.models.ChatMessage;

public final class MessageActionComposable implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final ChatMessage $viewModel;
    // selects which composable invoke() forwards to
    public final int classId;

    public MessageActionComposable(ChatMessage chatMessage, boolean z, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.$viewModel = chatMessage;
        this.$enabled = z;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int passed in at call time is only unboxed and then dropped; the callee receives the
        // $$changed captured at construction instead.
        switch (i) {
            case 0:
                return ChatMessageCards.AssistantActionsRow(this.$viewModel, this.$enabled, this.$onClick, composer, this.$$changed);
            // Any classId other than 0 renders AssistantSlot.
            default:
                return ChatMessageCards.AssistantSlot(this.$viewModel, this.$enabled, this.$onClick, composer, this.$$changed);
        }
    }
}
