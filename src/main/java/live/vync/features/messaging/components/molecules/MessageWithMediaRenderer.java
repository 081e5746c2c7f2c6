/*
 * Calls MessageWithMedia again with twenty-five captured arguments when invoked with a Composer,
 * so the media message is drawn from the same inputs. The constructor stores each argument in the
 * order MessageWithMedia takes them, and invoke forwards them unchanged, adding only the composer
 * and the normalized changed flags. The int argument is unboxed but not used.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.social.features.messaging.models.MessageStatus;
import live.social.features.messaging.models.ReplyToMessage;
import live.vync.features.messaging.viewmodel.UploadProgressInfo;

public final class MessageWithMediaRenderer implements Function2 {
    /**
     * The message content fields are forwarded as given; this class reads none of them.
     */
    public final String messageId;
    public final String text;
    public final List mediaItems;
    public final List reactions;
    public final String timestamp;
    public final boolean isOwnMessage;
    public final MessageStatus status;
    public final boolean isEdited;
    public final ReplyToMessage replyToMessage;
    public final ReplyPreviewData replyPreview;
    /**
     * The callbacks from here to onDismiss are only passed through and never called here. Several
     * share the Function0 type, so a swapped constructor argument compiles but wires the wrong
     * action.
     */
    public final Function0 onReplyClick;
    public final Function2 onReactionClick;
    public final Function1 onMediaClick;
    public final Function4 onMediaLongPress;
    public final Function0 onLongPress;
    public final Function0 onRetry;
    public final Function0 onDelete;
    public final Function1 onUserClick;
    public final Function1 onLinkClick;
    public final Function1 onMentionClick;
    public final Function0 onDismiss;
    public final BubbleAlignment alignment;
    public final Modifier modifier;
    public final UploadProgressInfo uploadProgress;
    public final Function0 onCancelUpload;
    /**
     * Only changed gets the force bit (| 1) in invoke, while changed1 and changed2 are normalized
     * as captured; for example, a captured changed of 0 goes in as 1.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Passed through to MessageWithMedia without change.
     */
    public final int defaults;

    /**
     * The arguments map one to one onto the fields, and the four int flags come last, after the 25
     * forwarded values.
     */
    public MessageWithMediaRenderer(String messageId, String text, List mediaItems, List reactions, String timestamp, boolean isOwnMessage, MessageStatus status, boolean isEdited, ReplyToMessage replyToMessage, ReplyPreviewData replyPreview, Function0 onReplyClick, Function2 onReactionClick, Function1 onMediaClick, Function4 onMediaLongPress, Function0 onLongPress, Function0 onRetry, Function0 onDelete, Function1 onUserClick, Function1 onLinkClick, Function1 onMentionClick, Function0 onDismiss, BubbleAlignment alignment, Modifier modifier, UploadProgressInfo uploadProgress, Function0 onCancelUpload, int changed, int changed1, int changed2, int defaults) {
        this.messageId = messageId;
        this.text = text;
        this.mediaItems = mediaItems;
        this.reactions = reactions;
        this.timestamp = timestamp;
        this.isOwnMessage = isOwnMessage;
        this.status = status;
        this.isEdited = isEdited;
        this.replyToMessage = replyToMessage;
        this.replyPreview = replyPreview;
        this.onReplyClick = onReplyClick;
        this.onReactionClick = onReactionClick;
        this.onMediaClick = onMediaClick;
        this.onMediaLongPress = onMediaLongPress;
        this.onLongPress = onLongPress;
        this.onRetry = onRetry;
        this.onDelete = onDelete;
        this.onUserClick = onUserClick;
        this.onLinkClick = onLinkClick;
        this.onMentionClick = onMentionClick;
        this.onDismiss = onDismiss;
        this.alignment = alignment;
        this.modifier = modifier;
        this.uploadProgress = uploadProgress;
        this.onCancelUpload = onCancelUpload;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The composer goes in right after onCancelUpload, ahead of the three flag words and
        // defaults, matching MessageWithMedia's parameter order.
        MediaMessageComponents.MessageWithMedia(this.messageId, this.text, this.mediaItems, this.reactions, this.timestamp, this.isOwnMessage, this.status, this.isEdited, this.replyToMessage, this.replyPreview, this.onReplyClick, this.onReactionClick, this.onMediaClick, this.onMediaLongPress, this.onLongPress, this.onRetry, this.onDelete, this.onUserClick, this.onLinkClick, this.onMentionClick, this.onDismiss, this.alignment, this.modifier, this.uploadProgress, this.onCancelUpload, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
