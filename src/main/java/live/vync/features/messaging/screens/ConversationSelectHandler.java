/*
 * Stores the captured conversation into a Compose mutable state when invoked, so UI reading that
 * state can react to the selection; both kinds perform the same write.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Conversation;

public final class ConversationSelectHandler implements Function0 {
    public final Conversation conversation;
    public final MutableState selectedState;
    public final int kind;

    public ConversationSelectHandler(Conversation conversation, MutableState selectedState, int kind) {
        this.kind = kind;
        this.conversation = conversation;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Composables that read selectedState are scheduled to recompose after this write.
                this.selectedState.setValue(this.conversation);
                return Unit.INSTANCE;
            default:
                this.selectedState.setValue(this.conversation);
                return Unit.INSTANCE;
        }
    }
}
