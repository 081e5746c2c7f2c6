/*
 * Send handler for the chat composer. It snapshots the attached media and the draft text, then
 * resets the media, text and counter states. It increments an int state when the pending flag was
 * set and the text is not blank. If there was media, it adds each media id to a shared id set and
 * sends the media with the text and the current reply target, then clears the reply.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import live.vync.core.media.MediaFile;
import live.social.features.messaging.models.Message;
import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class SendMessageAction implements Function0 {
    public final ChatViewModel viewModel;
    /**
     * Holds the pending attachment list; invoke reads its entries as MediaFile.
     */
    public final MutableState messages;
    public final MutableState inputText;
    public final MutableState counter;
    public final MutableState pendingFlag;
    public final MutableIntState retryCount;
    public final MutableState selectedIds;
    public final MutableState replyTo;

    public SendMessageAction(ChatViewModel viewModel, MutableState messages, MutableState inputText, MutableState counter, MutableState pendingFlag, MutableIntState retryCount, MutableState selectedIds, MutableState replyTo) {
        this.viewModel = viewModel;
        this.messages = messages;
        this.inputText = inputText;
        this.counter = counter;
        this.pendingFlag = pendingFlag;
        this.retryCount = retryCount;
        this.selectedIds = selectedIds;
        this.replyTo = replyTo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mediaState = this.messages;
        // Both values are read before the states are reset below, so the send uses the draft as it
        // stood when the handler ran.
        List media = (List) mediaState.getValue();
        MutableState textState = this.inputText;
        String text = (String) textState.getValue();
        mediaState.setValue(CollectionsKt.emptyList());
        textState.setValue("");
        this.counter.setValue(0);
        MutableState pendingState = this.pendingFlag;
        // The count rises only when the flag was true and the text is not blank. For example, a
        // true flag with text made only of spaces leaves the count unchanged.
        if (((Boolean) pendingState.getValue()).booleanValue() && !StringsKt.isBlank(text)) {
            this.retryCount.setIntValue(this.retryCount.getIntValue() + 1);
        }
        // The flag is cleared on every call, whether or not the count rose.
        pendingState.setValue(false);
        // Without media, nothing is sent here; the composer states are only reset.
        if (!media.isEmpty()) {
            MutableState selectedState = this.selectedIds;
            Set selected = (Set) selectedState.getValue();
            Iterable iterable = media;
            // Sized to the media count, which is known because the value is a List; 10 is used
            // only for non-collections.
            ArrayList mediaIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Iterator it = iterable.iterator(); it.hasNext();) {
                mediaIds.add(Long.valueOf(((MediaFile) it.next()).mediaId));
            }
            // Set union, so ids already present are not added twice. For example, {1} plus [1, 2]
            // gives {1, 2}.
            selectedState.setValue(SetsKt.plus(selected, mediaIds));
            MutableState replyState = this.replyTo;
            Message message = (Message) replyState.getValue();
            // Mask 4 marks the third parameter as omitted, so sendMedia$default supplies its
            // default in place of the null. The reply id is null when no reply target is set.
            ChatViewModel.sendMedia$default(this.viewModel, media, message != null ? message.getId() : null, null, text, 4);
            // The reply target is cleared only after a send with media.
            replyState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
