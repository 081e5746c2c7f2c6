/*
 * Toggles one flag of a conversation through
 * ConversationListViewModel.applyConversationSetting$default when invoked as a no-argument
 * callback. The stored kind picks the flag: 0 and 3 flip archived, 1 and 4 flip pinned, and 2 or
 * any other value flips muted. Each new value negates the flag read from the stored Conversation
 * at invoke time. So the result follows that object's flags as they stand when invoke runs.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;

public final class ConversationToggleAction implements Function0 {
    public final int kind;
    public final ConversationListViewModel viewModel;
    public final Conversation conversation;

    /**
     * Parameters arrive as (viewModel, conversation, kind), even though kind is assigned first.
     * Callers must pass them in this order.
     */
    public ConversationToggleAction(ConversationListViewModel conversationListViewModel, Conversation conversation, int i) {
        this.kind = i;
        this.viewModel = conversationListViewModel;
        this.conversation = conversation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ConversationListViewModel conversationListViewModel = this.viewModel;
                // getClass() is called only for its side effect: it throws NullPointerException
                // here if viewModel is null, before the setting call is made.
                conversationListViewModel.getClass();
                Conversation conversation = this.conversation;
                // The trailing mask 6 (bits 1 and 2) marks the pinned and muted arguments as
                // defaulted, so only archived is supplied. An archived conversation passes false
                // and is unarchived.
                ConversationListViewModel.applyConversationSetting$default(conversationListViewModel, conversation, null, null, !conversation.isArchived(), 6);
                return Unit.INSTANCE;
            }
            case 1: {
                ConversationListViewModel conversationListViewModel = this.viewModel;
                conversationListViewModel.getClass();
                Conversation conversation = this.conversation;
                // Mask 12 (bits 2 and 3) defaults muted and archived. Pinned is passed boxed as
                // the negation, e.g. false when the conversation is currently pinned.
                ConversationListViewModel.applyConversationSetting$default(conversationListViewModel, conversation, Boolean.valueOf(!conversation.isPinned()), null, null, 12);
                return Unit.INSTANCE;
            }
            case 2: {
                ConversationListViewModel conversationListViewModel = this.viewModel;
                conversationListViewModel.getClass();
                Conversation conversation = this.conversation;
                // Mask 10 (bits 1 and 3) defaults pinned and archived, leaving only the new muted
                // value.
                ConversationListViewModel.applyConversationSetting$default(conversationListViewModel, conversation, null, Boolean.valueOf(!conversation.isMuted()), null, 10);
                return Unit.INSTANCE;
            }
            case 3: {
                ConversationListViewModel conversationListViewModel = this.viewModel;
                conversationListViewModel.getClass();
                Conversation conversation = this.conversation;
                // Makes the same call as kind 0, so both kinds archive or unarchive in the same
                // way.
                ConversationListViewModel.applyConversationSetting$default(conversationListViewModel, conversation, null, null, !conversation.isArchived(), 6);
                return Unit.INSTANCE;
            }
            case 4: {
                ConversationListViewModel conversationListViewModel = this.viewModel;
                conversationListViewModel.getClass();
                Conversation conversation = this.conversation;
                ConversationListViewModel.applyConversationSetting$default(conversationListViewModel, conversation, Boolean.valueOf(!conversation.isPinned()), null, null, 12);
                return Unit.INSTANCE;
            }
            default: {
                ConversationListViewModel conversationListViewModel = this.viewModel;
                conversationListViewModel.getClass();
                Conversation conversation = this.conversation;
                ConversationListViewModel.applyConversationSetting$default(conversationListViewModel, conversation, null, Boolean.valueOf(!conversation.isMuted()), null, 10);
                return Unit.INSTANCE;
            }
        }
    }
}
