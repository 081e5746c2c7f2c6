/*
 * Builds the content of one conversation row in the inbox lazy list. invoke looks up the
 * conversation at the item index, reads its saved draft text from the draft map, and remembers
 * five click callbacks. It then renders ConversationListItem with the current user id from
 * ConversationListSuccess. Each callback is rebuilt only when the instances it captures change, so
 * rows that did not change keep the same lambda objects across recompositions. A platform trace
 * section labelled "Inbox.row" wraps the row work, and all of it is skipped when the composer
 * reports nothing changed.
 */
package live.vync.features.messaging.screens;

import android.os.Trace;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;
import java.util.Map;

import app.chat.model.ChatDraft;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.components.molecules.ConversationListItemComposables;
import live.vync.features.messaging.components.organisms.DeferredCallback;
import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.viewmodel.ConversationListSuccess;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;

public final class ConversationListItemLambda implements Function4 {
    public final List conversations;
    public final ChatScreenCallbacks actions;
    public final ConversationListSuccess rowData;
    public final MutableState selectedState;
    /**
     * Despite its name, this state maps conversation ids to ChatDraft objects; only the draft text
     * is used.
     */
    public final State unreadMap;
    public final ConversationListViewModel viewModel;
    public final Function1 onSelect;

    public ConversationListItemLambda(List list, ConversationListSuccess conversationListSuccess, ConversationListViewModel conversationListViewModel, ChatScreenCallbacks chatScreenCallbacks, Function1 function1, State state, MutableState mutableState) {
        this.conversations = list;
        this.rowData = conversationListSuccess;
        this.viewModel = conversationListViewModel;
        this.actions = chatScreenCallbacks;
        this.onSelect = function1;
        this.unreadMap = state;
        this.selectedState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function4
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Bridges the generic Function4 call to the typed overload by unboxing the index and the
        // changed flags from any Number.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope items, int i, Composer composer, int i2) {
        int i3;
        // Caller flags that do not already record whether items changed get 4 or 2 ORed in from
        // composer.changed. The index check just below works the same way with 32 or 16.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(items) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The composer uses the merged flags to decide whether to run the body; when it declines,
        // skipToGroupEnd keeps the previous output for this row.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list and must be within conversations, or get throws
            // IndexOutOfBoundsException.
            Conversation conversation = (Conversation) this.conversations.get(i);
            ConversationListViewModel conversationListViewModel = this.viewModel;
            ConversationListSuccess conversationListSuccess = this.rowData;
            ChatScreenCallbacks chatScreenCallbacks = this.actions;
            // Two replace groups are opened here and both are closed after the trace section;
            // adding an early return between them would leave the composer unbalanced.
            composer.startReplaceGroup(-860075622);
            composer.startReplaceGroup(-557051563);
            String str = null;
            Trace.beginSection("Inbox.row");
            try {
                String str2 = conversationListSuccess.currentUserId;
                // A conversation without an entry in the map shows no draft, so str3 stays null.
                ChatDraft chatDraft = (ChatDraft) ((Map) this.unreadMap.getValue()).get(conversation.getId());
                if (chatDraft != null) {
                    str = chatDraft.text;
                }
                String str3 = str;
                boolean changedInstance = composer.changedInstance(conversationListViewModel) | composer.changedInstance(conversation);
                // rememberedValue reads the next slot by position, so these five remember blocks
                // must keep the same order on every composition; reordering or making one
                // conditional would hand a block another block's callback.
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ConversationToggleAction(conversationListViewModel, conversation, 3);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                boolean changedInstance2 = composer.changedInstance(conversation);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    // This callback captures selectedState but is keyed only on the conversation
                    // instance, so a different selectedState object would not rebuild it.
                    rememberedValue2 = new ConversationSelectHandler(conversation, this.selectedState, 1);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 function02 = (Function0) rememberedValue2;
                boolean changedInstance3 = composer.changedInstance(conversationListViewModel) | composer.changedInstance(conversation);
                Object rememberedValue3 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new ConversationToggleAction(conversationListViewModel, conversation, 4);
                    composer.updateRememberedValue(rememberedValue3);
                }
                Function0 function03 = (Function0) rememberedValue3;
                boolean changedInstance4 = composer.changedInstance(conversationListViewModel) | composer.changedInstance(conversation);
                Object rememberedValue4 = composer.rememberedValue();
                if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new ConversationToggleAction(conversationListViewModel, conversation, 5);
                    composer.updateRememberedValue(rememberedValue4);
                }
                Function0 function04 = (Function0) rememberedValue4;
                // The callbacks object is compared with changed, which uses equality, while the
                // conversation is compared by instance.
                boolean changedInstance5 = composer.changed(chatScreenCallbacks) | composer.changedInstance(conversation);
                Object rememberedValue5 = composer.rememberedValue();
                if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                    rememberedValue5 = new DeferredCallback(6, chatScreenCallbacks, conversation);
                    composer.updateRememberedValue(rememberedValue5);
                }
                ConversationListItemComposables.ConversationListItem(conversation, str2, str3, function0, function02, function03, function04, (Function0) rememberedValue5, this.onSelect, composer, Conversation.$stable, 0);
                Unit unit = Unit.INSTANCE;
            } finally {
                // endSection runs in finally so the trace section closes even if building the row
                // throws.
                Trace.endSection();
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
