/*
 * Turns a one-argument selection callback into a no-argument action bound to a single
 * conversation, so a tile can report its selection without knowing which value the callback
 * expects.
 */
package live.vync.features.home.components.bottomsheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.Conversation;

public final class ConversationSelectAction implements Function0 {
    // 0 passes the conversation id, anything else passes the conversation itself.
    public final int variant;
    public final Function1 onSelect;
    public final Conversation conversation;

    public ConversationSelectAction(Function1 onSelect, Conversation conversation, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke() {
        // The callback must accept a String for variant 0 and a Conversation for any other
        // variant; ConversationListItem builds it with variant 0.
        switch (this.variant) {
            case 0:
                String id = this.conversation.getId();
                this.onSelect.invoke(id);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.conversation);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.conversation);
                return Unit.INSTANCE;
        }
    }
}
