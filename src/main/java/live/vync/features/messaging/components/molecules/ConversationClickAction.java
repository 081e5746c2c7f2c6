/*
 * Wraps a click callback and its argument as a no-argument action, and invoke casts the stored
 * item by type code before passing it on.
 */
package live.vync.features.messaging.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.viewmodel.InboxFilter;

public final class ConversationClickAction implements Function0 {

    public final int type;
    public final Function1 onClick;

    public final Object item;

    public ConversationClickAction(int type, Object item, Function1 onClick) {
        this.type = type;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Type 0 needs a Conversation and every other code needs an InboxFilter; a mismatched item
        // throws ClassCastException only when the action runs.
        switch (this.type) {
            case 0:
                this.onClick.invoke((Conversation) this.item);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke((InboxFilter) this.item);
                return Unit.INSTANCE;
        }
    }
}
