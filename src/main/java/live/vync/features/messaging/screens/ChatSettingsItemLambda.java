/*
 * Acts as the item-content lambda for one chat-settings list row: invoke receives the
 * LazyItemScope, the Composer and the changed flags, and hands them with the captured values to
 * one ChatSettingsScreenKt row function. Variants 0 to 4 share one capture shape (padding,
 * settings, view model, text, context, state) and pick the calls, pin, mute, archive or
 * auto-delete row. The second constructor fixes variant 5, which reaches the manage-members row
 * with a different capture shape. Generic fields are cast back per branch, so each constructor
 * must be paired with its own variants.
 */
package live.vync.features.messaging.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.voice.ConversationDisplayInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.ConversationSettings;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

public final class ChatSettingsItemLambda implements Function3 {
    public final int variant;
    public final float padding;
    /**
     * Holds ConversationSettings for variants 0 to 4 and ConversationDisplayInfo for variant 5.
     */
    public final Object data;
    /**
     * Holds the ChatSettingsViewModel for variants 0 to 4 and the Conversation for variant 5.
     */
    public final Object source;
    public final String text;
    /**
     * Holds the Context for variants 0 to 4 and a Function2 for variant 5.
     */
    public final Object dependency;
    public final State state;

    /**
     * The variant should be 0 to 4 here; passing 5 or more would route Context and
     * ConversationSettings into the manage-members casts and throw.
     */
    public ChatSettingsItemLambda(float f, ConversationSettings conversationSettings, ChatSettingsViewModel chatSettingsViewModel, String str, Context context, State state, int i) {
        this.variant = i;
        this.padding = f;
        this.data = conversationSettings;
        this.source = chatSettingsViewModel;
        this.text = str;
        this.dependency = context;
        this.state = state;
    }

    public ChatSettingsItemLambda(ConversationDisplayInfo conversationDisplayInfo, Conversation conversation, float f, Function2 function2, String str, State state) {
        this.variant = 5;
        this.data = conversationDisplayInfo;
        this.source = conversation;
        this.padding = f;
        this.dependency = function2;
        this.text = str;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object row;
        switch (this.variant) {
            case 0:
                row = ChatSettingsScreenKt.allowCallsRow(this.padding, (ConversationSettings) this.data, (ChatSettingsViewModel) this.source, this.text, (Context) this.dependency, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            case 1:
                row = ChatSettingsScreenKt.pinConversationRow(this.padding, (ConversationSettings) this.data, (ChatSettingsViewModel) this.source, this.text, (Context) this.dependency, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            case 2:
                row = ChatSettingsScreenKt.muteConversationRow(this.padding, (ConversationSettings) this.data, (ChatSettingsViewModel) this.source, this.text, (Context) this.dependency, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            case 3:
                row = ChatSettingsScreenKt.archiveConversationRow(this.padding, (ConversationSettings) this.data, (ChatSettingsViewModel) this.source, this.text, (Context) this.dependency, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            case 4:
                row = ChatSettingsScreenKt.autoDeleteRow(this.padding, (ConversationSettings) this.data, (ChatSettingsViewModel) this.source, this.text, (Context) this.dependency, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            default:
                // The manage-members row takes padding third and the Function2 fourth, unlike the
                // rows above, which take padding first.
                row = ChatSettingsScreenKt.manageMembersRow((ConversationDisplayInfo) this.data, (Conversation) this.source, this.padding, (Function2) this.dependency, this.text, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
        }
        return row;
    }
}
