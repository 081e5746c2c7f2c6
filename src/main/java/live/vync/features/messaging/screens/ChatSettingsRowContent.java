/*
 * Lazy-list item content for three settings rows: rename, manage moderators and pinned. Each row
 * has its own constructor, which fixes kind and packs differently typed arguments into the shared
 * untyped target, onClick and label fields. invoke casts them back and forwards them together with
 * the item scope, composer and change mask. Only the moderators form uses onClick and label for a
 * callback and a text; the other forms put states, an id and a conversation type in them.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.ConversationType;
import live.social.features.messaging.models.ViewerPermissions;

import navigation.SettingsNavigator;

public final class ChatSettingsRowContent implements Function3 {
    public final int kind;
    public final float spacing;
    public final Object target;
    public final State state;
    public final Object onClick;
    public final Object label;

    /**
     * Kind 2, the pinned row: target is the navigator, onClick holds the conversation id and label
     * holds the conversation type.
     */
    public ChatSettingsRowContent(float spacing, SettingsNavigator settingsNavigator, String conversationId, ConversationType conversationType, State state) {
        this.kind = 2;
        this.spacing = spacing;
        this.target = settingsNavigator;
        this.onClick = conversationId;
        this.label = conversationType;
        this.state = state;
    }

    /**
     * Kind 1, the moderators row: target holds the viewer permissions, onClick a two-argument
     * callback and label a plain string.
     */
    public ChatSettingsRowContent(ViewerPermissions viewerPermissions, float spacing, Function2 onClick, String label, State state) {
        this.kind = 1;
        this.target = viewerPermissions;
        this.spacing = spacing;
        this.onClick = onClick;
        this.label = label;
        this.state = state;
    }

    /**
     * Kind 0, the rename row: onClick and label hold the two mutable states in the order that case
     * 0 passes them on.
     */
    public ChatSettingsRowContent(float spacing, Conversation conversation, State state, MutableState firstState, MutableState secondState) {
        this.kind = 0;
        this.spacing = spacing;
        this.target = conversation;
        this.state = state;
        this.onClick = firstState;
        this.label = secondState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Conversation conversation = (Conversation) this.target;
                MutableState firstState = (MutableState) this.onClick;
                MutableState secondState = (MutableState) this.label;
                return ChatSettingsScreenKt.renameConversationRow(this.spacing, conversation, this.state, firstState, secondState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                ViewerPermissions viewerPermissions = (ViewerPermissions) this.target;
                return ChatSettingsScreenKt.manageModeratorsRow(viewerPermissions, this.spacing, (Function2) this.onClick, (String) this.label, this.state, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            // The default branch covers kind 2, which only the pinned-row constructor sets.
            default:
                SettingsNavigator settingsNavigator = (SettingsNavigator) this.target;
                String conversationId = (String) this.onClick;
                ConversationType conversationType = (ConversationType) this.label;
                return ChatSettingsScreenKt.pinnedSettingsRow(this.spacing, settingsNavigator, conversationId, conversationType, this.state, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
