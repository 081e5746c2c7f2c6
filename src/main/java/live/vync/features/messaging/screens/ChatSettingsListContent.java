/*
 * Item content for a lazy list on the chat settings screen. One class serves three rows: kind
 * picks whether sharedSettingsRow, pollsSettingsRow or eventsSettingsRow receives the captured
 * spacing, navigator, conversation id and state, plus the item scope, composer and change mask
 * that the list supplies at composition.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

import navigation.SettingsNavigator;

public final class ChatSettingsListContent implements Function3 {
    public final int kind;
    public final float spacing;
    public final SettingsNavigator owner;
    public final String label;
    public final State state;

    /**
     * The navigator and the conversation id are stored in fields named owner and label. All three
     * branches pass them in the same order.
     */
    public ChatSettingsListContent(float spacing, SettingsNavigator navController, String conversationId, State state, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.owner = navController;
        this.label = conversationId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ChatSettingsScreenKt.sharedSettingsRow(this.spacing, this.owner, this.label, this.state, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ChatSettingsScreenKt.pollsSettingsRow(this.spacing, this.owner, this.label, this.state, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            // Any kind other than 0 or 1 renders the events row.
            default:
                return ChatSettingsScreenKt.eventsSettingsRow(this.spacing, this.owner, this.label, this.state, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
