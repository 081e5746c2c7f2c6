/*
 * Renders one row of a lazy conversation list for the index that the lazy list supplies. The row's
 * conversation comes from the captured list, its draft text from a map state keyed by conversation
 * id, and its search text from the query state. Five callbacks are cached in the composer's
 * remembered slots and rebuilt only when their inputs change. They are then handed, with the
 * conversation, to the shared list item composable.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Map;

import app.chat.model.ChatDraft;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.components.molecules.ConversationListItemComposables;
import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;

/**
 * Composable content for item
 */
public final class ConversationListItemContent implements Function4 {
    public final List conversations;
    public final ConversationListViewModel viewModel;
    public final Function1 onSelect;
    public final State searchQuery;
    public final Function1 onOpenMenu;
    /**
     * Holds a Map from conversation id to ChatDraft. A missing id yields no draft text.
     */
    public final State unreadMap;
    /**
     * Shared by every row; each row hands it to its own ConversationSelectHandler.
     */
    public final MutableState expandedId;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Bridges the untyped Function4 call to the typed composable. index and changed arrive
        // boxed as Numbers.
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ConversationListItemContent(List conversations, ConversationListViewModel viewModel, Function1 onSelect, State searchQuery, Function1 onOpenMenu, State unreadMap, MutableState expandedId) {
        this.conversations = conversations;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.searchQuery = searchQuery;
        this.onOpenMenu = onOpenMenu;
        this.unreadMap = unreadMap;
        this.expandedId = expandedId;
    }

    /** Render a conversation item. */
    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int index, Composer composer, int changed) {
        int dirty;
        // Bits 6 of changed carry what the caller already knows about items. When the caller gives
        // nothing, the composer is asked, adding 4 if items changed and 2 if it did not.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(items) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The same applies to index in bits 48: 32 when it changed, 16 when it did not.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body may be skipped only when dirty masked by 147 equals 146, which needs bit 128
        // from the caller. For example, changed 0 with both inputs unchanged gives dirty 18, and
        // 18 & 147 = 18, so the row is composed.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index must lie within conversations or get throws.
            Conversation conversation = (Conversation) this.conversations.get(index);
            composer.startReplaceGroup(-393339803);
            State state = this.searchQuery;
            String query = (String) state.getValue();
            ChatDraft chatDraft = (ChatDraft) ((Map) this.unreadMap.getValue()).get(conversation.getId());
            String draftText = chatDraft != null ? chatDraft.text : null;
            ConversationListViewModel conversationListViewModel = this.viewModel;
            // Each rememberedValue/updateRememberedValue pair uses the next remembered slot. These
            // five blocks must therefore keep their order on every recomposition, or cached
            // callbacks would be handed to the wrong parameters.
            boolean firstChanged = composer.changedInstance(conversationListViewModel) | composer.changedInstance(conversation);
            Object toggleAction = composer.rememberedValue();
            if (firstChanged || toggleAction == Composer.Companion_3.getEmpty()) {
                // Modes 0, 1 and 2 of ConversationToggleAction are built from identical inputs and
                // differ only by mode.
                toggleAction = new ConversationToggleAction(conversationListViewModel, conversation, 0);
                composer.updateRememberedValue(toggleAction);
            }
            Function0 onToggle = (Function0) toggleAction;
            boolean conversationChanged = composer.changedInstance(conversation);
            Object selectHandler = composer.rememberedValue();
            if (conversationChanged || selectHandler == Composer.Companion_3.getEmpty()) {
                selectHandler = new ConversationSelectHandler(conversation, this.expandedId, 0);
                composer.updateRememberedValue(selectHandler);
            }
            Function0 onExpand = (Function0) selectHandler;
            boolean secondChanged = composer.changedInstance(conversationListViewModel) | composer.changedInstance(conversation);
            Object secondToggleAction = composer.rememberedValue();
            if (secondChanged || secondToggleAction == Composer.Companion_3.getEmpty()) {
                secondToggleAction = new ConversationToggleAction(conversationListViewModel, conversation, 1);
                composer.updateRememberedValue(secondToggleAction);
            }
            Function0 onSecondToggle = (Function0) secondToggleAction;
            boolean thirdChanged = composer.changedInstance(conversationListViewModel) | composer.changedInstance(conversation);
            Object thirdToggleAction = composer.rememberedValue();
            if (thirdChanged || thirdToggleAction == Composer.Companion_3.getEmpty()) {
                thirdToggleAction = new ConversationToggleAction(conversationListViewModel, conversation, 2);
                composer.updateRememberedValue(thirdToggleAction);
            }
            Function0 onThirdToggle = (Function0) thirdToggleAction;
            Function1 selectCallback = this.onSelect;
            // Rebuilt when onSelect, the conversation or the searchQuery State object changes. A
            // new query value inside the same State does not trigger a rebuild.
            boolean selectChanged = composer.changed(selectCallback) | composer.changedInstance(conversation) | composer.changed(state);
            Object selectAction = composer.rememberedValue();
            if (selectChanged || selectAction == Composer.Companion_3.getEmpty()) {
                selectAction = new BannedMemberActionHandler(selectCallback, conversation, state, 0);
                composer.updateRememberedValue(selectAction);
            }
            int stability = Conversation.$stable;
            ConversationListItemComposables.ConversationListItem(conversation, query, draftText, onToggle, onExpand, onSecondToggle, onThirdToggle, (Function0) selectAction, this.onOpenMenu, composer, stability, 0);
            // Closes the replace group opened above; start and end must stay paired on the
            // executing path.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Nothing changed, so the composer keeps the row's previous output.
        composer.skipToGroupEnd();
    }
}
