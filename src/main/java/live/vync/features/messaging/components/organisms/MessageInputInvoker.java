/*
 * Re-invokes the MessageInput composable with a fixed set of arguments. The constructor captures
 * fifty-one values and eight int flag words, and each call to invoke passes all of them, in the
 * same order, together with the supplied composer. Six of the flag words are first run through
 * RecomposeScopeImplKt.updateChangedFlags, the first with bit 0 forced on, and the last two are
 * passed as stored. Nothing is copied or checked, so the lists, the set and the callbacks are the
 * very objects that were captured.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.mentions.MentionFetcher;
import live.social.features.messaging.models.Message;
import live.vync.features.messaging.stickers.StickerPicker;

/**
 * Implements Function2 over a composer and an int so it can be called wherever such a callback is
 * expected; the int it receives is ignored in favour of the stored flags.
 */
public final class MessageInputInvoker implements Function2 {
    /**
     * Field order matches both the constructor and the MessageInput argument list. Many neighbours
     * share a type, such as the three consecutive Function0 recording callbacks, so a swapped pair
     * still compiles but wires the wrong handler.
     */
    public final Function3 contentSlot;
    public final Function1 onValueChange;
    public final Function0 onSend;
    public final Function0 onAttach;
    public final Function1 onTextChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final String hint;
    public final boolean showAttachments;
    /**
     * List and Set references are held as passed, so later changes to those collections are
     * visible when invoke runs.
     */
    public final List attachments;
    public final boolean showEmoji;
    public final boolean showStickers;
    public final MentionFetcher mentions;
    public final boolean allowVoice;
    public final boolean allowMedia;
    public final Message replyTo;
    public final Function0 onReply;
    public final String draftText;
    public final Function1 onDraftChange;
    /**
     * maxLength and recordingSeconds are captured once in final fields, so passing an updated
     * count needs a new instance.
     */
    public final int maxLength;
    public final boolean showCounter;
    public final Function1 onMentionSelected;
    public final List suggestions;
    public final Set selectedIds;
    public final Function0 onClear;
    public final Function1 onModeChange;
    public final Function1 onStickerPick;
    public final List stickers;
    public final boolean isRecording;
    public final Function0 onStartRecording;
    public final Function0 onStopRecording;
    public final Function0 onCancelRecording;
    public final int recordingSeconds;
    public final boolean isSending;
    public final Function0 onCameraClick;
    public final boolean showSuggestions;
    public final boolean showPreview;
    public final StickerPicker stickerPicker;
    public final Function1 onGalleryClick;
    public final Function1 onDocumentClick;
    public final Function1 onLocationClick;
    public final Function0 onPollClick;
    public final VoiceRecordingUiState inputMode;
    public final Function0 onFocus;
    public final Function0 onBlur;
    public final Function0 onSubmit;
    public final Function0 onEmojiClick;
    public final Function0 onAttachClick;
    public final Function0 onVoiceClick;
    public final Function0 onDismiss;
    /**
     * Eight packed flag words travel with the arguments, and MessageInput receives them in this
     * order after the composer.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$changed3;
    public final int $$changed4;
    public final int $$changed5;
    public final int $$changed6;
    public final int $$changed7;

    /**
     * Only assigns fields; no argument is validated, so null references reach MessageInput
     * unchanged.
     */
    public MessageInputInvoker(Function3 contentSlot, Function1 onValueChange, Function0 onSend, Function0 onAttach, Function1 onTextChange, Modifier modifier, boolean enabled, boolean readOnly, String hint, boolean showAttachments, List attachments, boolean showEmoji, boolean showStickers, MentionFetcher mentions, boolean allowVoice, boolean allowMedia, Message replyTo, Function0 onReply, String draftText, Function1 onDraftChange, int maxLength, boolean showCounter, Function1 onMentionSelected, List suggestions, Set selectedIds, Function0 onClear, Function1 onModeChange, Function1 onStickerPick, List stickers, boolean isRecording, Function0 onStartRecording, Function0 onStopRecording, Function0 onCancelRecording, int recordingSeconds, boolean isSending, Function0 onCameraClick, boolean showSuggestions, boolean showPreview, StickerPicker stickerPicker, Function1 onGalleryClick, Function1 onDocumentClick, Function1 onLocationClick, Function0 onPollClick, VoiceRecordingUiState inputMode, Function0 onFocus, Function0 onBlur, Function0 onSubmit, Function0 onEmojiClick, Function0 onAttachClick, Function0 onVoiceClick, Function0 onDismiss, int changed, int changed1, int changed2, int changed3, int changed4, int changed5, int changed6, int changed7) {
        this.contentSlot = contentSlot;
        this.onValueChange = onValueChange;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.hint = hint;
        this.showAttachments = showAttachments;
        this.attachments = attachments;
        this.showEmoji = showEmoji;
        this.showStickers = showStickers;
        this.mentions = mentions;
        this.allowVoice = allowVoice;
        this.allowMedia = allowMedia;
        this.replyTo = replyTo;
        this.onReply = onReply;
        this.draftText = draftText;
        this.onDraftChange = onDraftChange;
        this.maxLength = maxLength;
        this.showCounter = showCounter;
        this.onMentionSelected = onMentionSelected;
        this.suggestions = suggestions;
        this.selectedIds = selectedIds;
        this.onClear = onClear;
        this.onModeChange = onModeChange;
        this.onStickerPick = onStickerPick;
        this.stickers = stickers;
        this.isRecording = isRecording;
        this.onStartRecording = onStartRecording;
        this.onStopRecording = onStopRecording;
        this.onCancelRecording = onCancelRecording;
        this.recordingSeconds = recordingSeconds;
        this.isSending = isSending;
        this.onCameraClick = onCameraClick;
        this.showSuggestions = showSuggestions;
        this.showPreview = showPreview;
        this.stickerPicker = stickerPicker;
        this.onGalleryClick = onGalleryClick;
        this.onDocumentClick = onDocumentClick;
        this.onLocationClick = onLocationClick;
        this.onPollClick = onPollClick;
        this.inputMode = inputMode;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.onSubmit = onSubmit;
        this.onEmojiClick = onEmojiClick;
        this.onAttachClick = onAttachClick;
        this.onVoiceClick = onVoiceClick;
        this.onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$$changed3 = changed3;
        this.$$changed4 = changed4;
        this.$$changed5 = changed5;
        this.$$changed6 = changed6;
        this.$$changed7 = changed7;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // ORing in 1 sets bit 0 of the first word, which makes MessageInput run its body on this
        // call instead of skipping it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Words 1 to 5 go through the same translation but without the forced bit.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed3);
        int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed4);
        int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed5);
        // The composer argument is cast without a check, so passing a non-Composer throws
        // ClassCastException. Words 6 and 7 are forwarded exactly as captured.
        MessageInputKt.MessageInput(this.contentSlot, this.onValueChange, this.onSend, this.onAttach, this.onTextChange, this.modifier, this.enabled, this.readOnly, this.hint, this.showAttachments, this.attachments, this.showEmoji, this.showStickers, this.mentions, this.allowVoice, this.allowMedia, this.replyTo, this.onReply, this.draftText, this.onDraftChange, this.maxLength, this.showCounter, this.onMentionSelected, this.suggestions, this.selectedIds, this.onClear, this.onModeChange, this.onStickerPick, this.stickers, this.isRecording, this.onStartRecording, this.onStopRecording, this.onCancelRecording, this.recordingSeconds, this.isSending, this.onCameraClick, this.showSuggestions, this.showPreview, this.stickerPicker, this.onGalleryClick, this.onDocumentClick, this.onLocationClick, this.onPollClick, this.inputMode, this.onFocus, this.onBlur, this.onSubmit, this.onEmojiClick, this.onAttachClick, this.onVoiceClick, this.onDismiss, (Composer) composer, changedFlags, changedFlags1, changedFlags2, changedFlags3, changedFlags4, changedFlags5, this.$$changed6, this.$$changed7);
        return Unit.INSTANCE;
    }
}
