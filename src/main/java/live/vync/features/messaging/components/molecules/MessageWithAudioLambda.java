/*
 * Captures the arguments of one MessageWithAudio call and replays the call whenever Compose
 * invokes it with a Composer. The arguments are the audio message's id, URL, duration, waveform,
 * timestamp, direction, status, reply data, four tap callbacks, alignment, modifier and highlight
 * flag. Two changed words and a defaults mask ride along: the first word is forced, both are
 * normalized with updateChangedFlags, and the mask passes through so parameters omitted in the
 * first call stay defaulted.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.model.BubbleAlignment;
import app.chat.model.ReplyPreviewData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.MessageStatus;
import live.social.features.messaging.models.ReplyToMessage;

public final class MessageWithAudioLambda implements Function2 {
    public final String messageId;
    public final String audioUrl;
    public final int duration;
    /**
     * Held by the same reference the constructor received, so changes made to that list later are
     * seen on replay.
     */
    public final List waveform;
    public final String timestamp;
    public final boolean isOutgoing;
    public final MessageStatus status;
    public final boolean showStatus;
    public final ReplyToMessage replyTo;
    public final ReplyPreviewData replyPreview;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onReplyClick;
    public final Function0 onRetry;
    public final BubbleAlignment alignment;
    public final Modifier modifier;
    public final boolean highlighted;
    /**
     * Changed flags for the earlier parameters; the replay sets its low bit.
     */
    public final int changed;
    /**
     * Changed flags for the later parameters; normalized only.
     */
    public final int changed1;
    /**
     * Bit mask of parameters that fell back to defaults in the original call; replayed unchanged
     * so the same ones default again.
     */
    public final int defaults;

    /**
     * Parameter order mirrors MessageWithAudio with the flags last; onClick, onLongClick,
     * onReplyClick and onRetry share a type, so the compiler cannot catch a swap among them.
     */
    public MessageWithAudioLambda(String messageId, String audioUrl, int duration, List waveform, String timestamp,
            boolean isOutgoing, MessageStatus status, boolean showStatus, ReplyToMessage replyTo,
            ReplyPreviewData replyPreview, Function0 onClick, Function0 onLongClick, Function0 onReplyClick,
            Function0 onRetry, BubbleAlignment alignment, Modifier modifier, boolean highlighted, int changed,
            int changed1, int defaults) {
        this.messageId = messageId;
        this.audioUrl = audioUrl;
        this.duration = duration;
        this.waveform = waveform;
        this.timestamp = timestamp;
        this.isOutgoing = isOutgoing;
        this.status = status;
        this.showStatus = showStatus;
        this.replyTo = replyTo;
        this.replyPreview = replyPreview;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onReplyClick = onReplyClick;
        this.onRetry = onRetry;
        this.alignment = alignment;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only the first word gets the forced bit; the flags Compose passes in are unboxed and
        // dropped.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // defaults is forwarded raw, not normalized, because it marks omitted parameters rather
        // than change state.
        MessageWithAudioKt.MessageWithAudio(messageId, audioUrl, duration, waveform, timestamp, isOutgoing, status,
                showStatus, replyTo, replyPreview, onClick, onLongClick, onReplyClick, onRetry, alignment, modifier,
                highlighted, composer, updatedChanged, updatedChanged1, defaults);
        return Unit.INSTANCE;
    }
}
