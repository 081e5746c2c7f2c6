/*
 * Implements a three-argument function that, by kind, either forwards stored values to a
 * composable content function or handles a send action. The seven fields are untyped slots that
 * each constructor fills in its own order, and invoke casts them back per kind. A constructor and
 * the kind it is given must agree, or invoke throws ClassCastException. Kinds 0 to 5 and the
 * default pass the slots plus a layout scope, a Composer and an Integer to their target, while
 * kind 6 receives a text, a message type and a map.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import app.compose.ActivityCallback;

import java.util.List;
import java.util.Map;

import app.settings.ui.PrivacyChoiceBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.chat.components.ChatMessageBubbleKt;
import live.vync.features.chat.models.ChatMessage;
import live.vync.features.communities.screens.create.CreateCommunityScreensKt;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.panels.SpeedPickerSheetKt;
import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.Message;
import live.social.features.messaging.models.MessageType;
import live.vync.features.messaging.viewmodel.ChatViewModel;
import live.vync.features.settings.screens.LanguageSettingsScreenKt;
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeDispatch3 implements Function3 {
    /**
     * The field names match their contents at best in kind 6; elsewhere, for example,
     * conversationId holds a List in kind 1 and a View in kind 5.
     */
    public final Object callback;
    public final int kind;
    public final Object context;
    public final Object conversationId;
    public final Object holder;
    public final Object state;
    public final Object viewModel;

    /**
     * General constructor for any kind; its MutableState lands in holder, the slot that cases 0,
     * 2, 3 and 4 cast to MutableState.
     */
    public ComposeDispatch3(Object obj, Object obj2, Object obj3, MutableState mutableState, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.viewModel = obj;
        this.context = obj2;
        this.conversationId = obj3;
        this.holder = mutableState;
        this.state = obj4;
        this.callback = obj5;
    }

    /**
     * General constructor whose State lands in holder; the default case casts holder to State, and
     * kinds that expect a MutableState there need a MutableState instance.
     */
    public ComposeDispatch3(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, State state2, int i) {
        this.kind = i;
        this.viewModel = obj;
        this.context = obj2;
        this.conversationId = obj3;
        this.state = obj4;
        this.callback = obj5;
        this.holder = state2;
    }

    /**
     * Fixes kind 1 and places each argument in the slot case 1 reads it from, for example the
     * Function1 in holder and the Function0 in viewModel.
     */
    public ComposeDispatch3(String str, List list, String str2, String str3, Function1 function1, Function0 function0) {
        this.kind = 1;
        this.context = str;
        this.conversationId = list;
        this.state = str2;
        this.callback = str3;
        this.holder = function1;
        this.viewModel = function0;
    }

    /**
     * Fixes kind 6; the two MutableState arguments go to holder and callback, which case 6 reads
     * as a Message holder and as a holder reset to an empty string after sending.
     */
    public ComposeDispatch3(ChatViewModel chatViewModel, Context context2, String str, State state2, MutableState mutableState, MutableState mutableState2) {
        this.kind = 6;
        this.viewModel = chatViewModel;
        this.context = context2;
        this.conversationId = str;
        this.state = state2;
        this.holder = mutableState;
        this.callback = mutableState2;
    }

    /**
     * Fixes kind 5 with the slot layout that case 5 reads back for speedPickerSheetContent.
     */
    public ComposeDispatch3(MutableFloatState mutableFloatState, View view, VideoEditorViewModel videoEditorViewModel, String str, Function0 function0, HapticFeedback hapticFeedback) {
        this.kind = 5;
        this.context = mutableFloatState;
        this.conversationId = view;
        this.state = videoEditorViewModel;
        this.callback = str;
        this.viewModel = function0;
        this.holder = hapticFeedback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // In every content case the last argument is the unboxed Integer third argument, so a null
        // there throws.
        switch (this.kind) {
            case 0:
                return ConversationRowActionsKt.menuContent((Function0) this.viewModel, (Function0) this.context, (Function0) this.conversationId, (Function0) this.state, (Conversation) this.callback, (MutableState) this.holder, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return PrivacyChoiceBottomSheetKt.privacyChoiceContent((String) this.context, (List) this.conversationId, (String) this.state, (String) this.callback, (Function1) this.holder, (Function0) this.viewModel, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ChatMessageBubbleKt.invokeChatMessageBubbleLambda((String) this.viewModel, (Function3) this.context, (Function3) this.conversationId, (MutableState) this.holder, (ChatMessage) this.state, (Function2) this.callback, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return CreateCommunityScreensKt.detailsFieldsContent((FocusRequester) this.viewModel, (CreateCommunityViewModel) this.context, (State) this.conversationId, (MutableState) this.holder, (State) this.state, (State) this.callback, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return CreateCommunityScreensKt.photoScreenContent((Function0) this.viewModel, (ActivityCallback) this.context, (State) this.conversationId, (MutableState) this.holder, (State) this.state, (State) this.callback, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return SpeedPickerSheetKt.speedPickerSheetContent((MutableFloatState) this.context, (View) this.conversationId, (VideoEditorViewModel) this.state, (String) this.callback, (Function0) this.viewModel, (HapticFeedback) this.holder, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                // Here the three arguments are the message text, its type and a map passed to the
                // send call; nothing is composed in this case.
                String str = (String) obj;
                MessageType messageType = (MessageType) obj2;
                Map map = (Map) obj3;
                ChatViewModel chatViewModel = (ChatViewModel) this.viewModel;
                Context context2 = (Context) this.context;
                String str2 = (String) this.conversationId;
                State state2 = (State) this.state;
                MutableState mutableState = (MutableState) this.holder;
                MutableState mutableState2 = (MutableState) this.callback;
                // An edited message is updated in place; otherwise a new message is sent
                if (((Message) state2.getValue()) != null) {
                    chatViewModel.editMessage(str);
                    Toast.makeText(context2, context2.getString(live.social.R.string.messaging_edit_updated), 0).show();
                } else {
                    Message message = (Message) mutableState.getValue();
                    // The Message in holder, if any, contributes its id; when holder is empty,
                    // null is passed.
                    ChatViewModel.sendWithDefaults$default(chatViewModel, str, messageType, message != null ? message.getId() : null, map, 16);
                    // Clearing happens only after the send call returns, so an exception there
                    // keeps the Message, the text and the draft.
                    mutableState.setValue(null);
                    mutableState2.setValue("");
                    chatViewModel.clearDraft(str2);
                }
                return Unit.INSTANCE;
            default:
                // Unlike the other content cases, the first argument is cast to LazyItemScope, so
                // this kind expects to be invoked with a lazy list item scope.
                return LanguageSettingsScreenKt.renderLanguageList((List) this.viewModel, (State) this.context, (CoroutineScope) this.conversationId, (LanguageSettingsViewModel) this.state, (Activity) this.callback, (State) this.holder, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
