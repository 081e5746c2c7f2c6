/*
 * Implements a two-argument function that passes the stored conversation, a Composer and an
 * Integer to one label function chosen by kind: 0 selects pinLabel, 1 selects muteLabel, and any
 * other value selects archiveLabel.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.Conversation;

public final class ComposeDispatch2 implements Function2 {
    public final int kind;
    public final Conversation conversation;

    public ComposeDispatch2(Conversation conversation, int i) {
        this.kind = i;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is unboxed, so a null there throws before any label function
                // runs.
                return ConversationRowActionsKt.pinLabel(this.conversation, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ConversationRowActionsKt.muteLabel(this.conversation, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ConversationRowActionsKt.archiveLabel(this.conversation, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
