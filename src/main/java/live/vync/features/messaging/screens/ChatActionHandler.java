/*
 * Four chat-screen actions share one no-argument callback, chosen by kind, with three untyped
 * slots whose meaning changes per kind. The actions delete a recorded voice file and clear its
 * state, copy a message to the clipboard and then notify, open the rename editor seeded with the
 * conversation name, and navigate to a conversation's pinned-items route. Callers must put objects
 * of the types each branch casts to into the matching slots, or invoke throws a
 * ClassCastException.
 */
package live.vync.features.messaging.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.ConversationType;
import live.social.features.messaging.models.Message;

import navigation.SettingsNavigator;
import app.voice.RecordedVoice;

public final class ChatActionHandler implements Function0 {
    public final int kind;
    public final Object subject;
    public final Object payload;
    public final Object extra;

    public ChatActionHandler(Object subject, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The rename-editor form fixes kind 2 and stores the name state in extra and the editing flag
     * in payload, which are exactly the slots case 2 reads them from.
     */
    public ChatActionHandler(Conversation conversation, MutableState nameState, MutableState editingState) {
        this.kind = 2;
        this.subject = conversation;
        this.extra = nameState;
        this.payload = editingState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object subject = this.subject;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                RecordedVoice recordedVoice = (RecordedVoice) payload;
                MutableState recordingState = (MutableState) extra;
                // The delete is wrapped so that any thrown error becomes a failure value, which is
                // then discarded. The recording state below is cleared whether or not the file was
                // removed.
                try {
                    Result.Companion companion = Result.Companion;
                    Result.constructor_impl(recordedVoice.file.delete());
                } catch (Throwable error) {
                    Result.Companion companion2 = Result.Companion;
                    Result.constructor_impl(ResultKt.createFailure(error));
                }
                recordingState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                Context context = (Context) subject;
                Message message = (Message) payload;
                Function0 onCopied = (Function0) extra;
                // The platform clipboard service is looked up by its name, and the result is cast
                // directly to ClipboardManager.
                Object systemService = context.getSystemService("clipboard");
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Message", message.getContent()));
                // This runs only after the clip is set, so the callback can rely on the text
                // already being on the clipboard.
                onCopied.invoke();
                return Unit.INSTANCE;
            case 2:
                Conversation conversation = (Conversation) subject;
                MutableState nameState = (MutableState) extra;
                MutableState editingState = (MutableState) payload;
                // A null conversation or a null name both fall back to an empty string, so the
                // editor never starts from null.
                String name = conversation != null ? conversation.getName() : null;
                if (name == null) {
                    name = "";
                }
                nameState.setValue(name);
                editingState.setValue(true);
                return Unit.INSTANCE;
            default:
                // For id abc and a type whose name is GROUP, this builds
                // conversation_pinned/abc?type=group. Locale.ROOT keeps the lowercasing
                // independent of the device locale.
                SettingsNavigator.navigate((SettingsNavigator) subject, "conversation_pinned/" + ((String) payload) + "?type=" + ((ConversationType) extra).name().toLowerCase(Locale.ROOT));
                return Unit.INSTANCE;
        }
    }
}
