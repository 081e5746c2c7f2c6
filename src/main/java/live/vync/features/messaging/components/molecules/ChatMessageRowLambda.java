/*
 * Captures the full argument list of one ChatMessageRow call and replays it when Compose invokes
 * this with a Composer. The arguments are the message item, its key, a modifier, a long run of
 * callbacks for taps, long presses, reactions, media, links, polls, stickers and uploads, and the
 * row's display flags. Because the call has more parameters than one flags word covers, three
 * changed words and a defaults mask travel with them. On each invocation only the first word gets
 * the forced bit, all three are normalized by updateChangedFlags, and defaults passes through
 * unchanged.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chatmodel.ChatMessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.viewmodel.UploadProgressInfo;

public final class ChatMessageRowLambda implements Function2 {
    public final ChatMessageItem item;
    public final String messageKey;
    public final Modifier modifier;
    public final Function1 onMessageClick;
    public final Function1 onReplyClick;
    public final Function3 onLongPress;
    public final Function1 onReactionClick;
    public final Function1 onAvatarClick;
    public final Function0 onRetry;
    public final Function2 onReact;
    public final Function1 onImageClick;
    public final Function1 onVideoClick;
    public final Function1 onAudioClick;
    public final Function1 onFileClick;
    public final Function2 onPollVote;
    public final Function1 onLinkClick;
    public final Function4 onEventAction;
    public final Function1 onMentionClick;
    public final Function1 onHashtagClick;
    public final Function1 onUserClick;
    public final Function3 onStickerClick;
    public final Function1 onGifClick;
    public final Function1 onLocationClick;
    public final Function1 onContactClick;
    public final boolean showAvatar;
    public final int index;
    /**
     * Upload progress and onCancelUpload are forwarded together and unchanged, so the row sees the
     * same upload state it was first composed with.
     */
    public final UploadProgressInfo uploadProgress;
    public final Function0 onCancelUpload;
    public final boolean isSelected;
    /**
     * First changed-flags word; the only one that receives the forced bit on replay.
     */
    public final int changed;
    /**
     * Further changed-flags words for the later parameters; normalized on replay but never forced.
     */
    public final int changed1;
    public final int changed2;
    /**
     * Bit mask of the parameters that took their default values; handed back unaltered so the row
     * applies the same defaults again.
     */
    public final int defaults;

    /**
     * Parameters arrive in ChatMessageRow's own order with the flag words last, so a new parameter
     * must go at the same position in the constructor, the fields and the replay call.
     */
    public ChatMessageRowLambda(ChatMessageItem item, String messageKey, Modifier modifier, Function1 onMessageClick,
            Function1 onReplyClick, Function3 onLongPress, Function1 onReactionClick, Function1 onAvatarClick,
            Function0 onRetry, Function2 onReact, Function1 onImageClick, Function1 onVideoClick,
            Function1 onAudioClick, Function1 onFileClick, Function2 onPollVote, Function1 onLinkClick,
            Function4 onEventAction, Function1 onMentionClick, Function1 onHashtagClick, Function1 onUserClick,
            Function3 onStickerClick, Function1 onGifClick, Function1 onLocationClick, Function1 onContactClick,
            boolean showAvatar, int index, UploadProgressInfo uploadProgress, Function0 onCancelUpload,
            boolean isSelected, int changed, int changed1, int changed2, int defaults) {
        this.item = item;
        this.messageKey = messageKey;
        this.modifier = modifier;
        this.onMessageClick = onMessageClick;
        this.onReplyClick = onReplyClick;
        this.onLongPress = onLongPress;
        this.onReactionClick = onReactionClick;
        this.onAvatarClick = onAvatarClick;
        this.onRetry = onRetry;
        this.onReact = onReact;
        this.onImageClick = onImageClick;
        this.onVideoClick = onVideoClick;
        this.onAudioClick = onAudioClick;
        this.onFileClick = onFileClick;
        this.onPollVote = onPollVote;
        this.onLinkClick = onLinkClick;
        this.onEventAction = onEventAction;
        this.onMentionClick = onMentionClick;
        this.onHashtagClick = onHashtagClick;
        this.onUserClick = onUserClick;
        this.onStickerClick = onStickerClick;
        this.onGifClick = onGifClick;
        this.onLocationClick = onLocationClick;
        this.onContactClick = onContactClick;
        this.showAvatar = showAvatar;
        this.index = index;
        this.uploadProgress = uploadProgress;
        this.onCancelUpload = onCancelUpload;
        this.isSelected = isSelected;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The low bit goes into the first word only, which is enough to force the whole row to run
        // again; the flags Compose passes as the second argument are unboxed and dropped.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The other two words are only normalized, so they keep what was known about the later
        // arguments.
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        // Many callbacks share a function type, so swapping two of them here would still compile
        // but wire a tap to the wrong action.
        ChatMessageRowKt.ChatMessageRow(item, messageKey, modifier, onMessageClick, onReplyClick, onLongPress,
                onReactionClick, onAvatarClick, onRetry, onReact, onImageClick, onVideoClick, onAudioClick,
                onFileClick, onPollVote, onLinkClick, onEventAction, onMentionClick, onHashtagClick, onUserClick,
                onStickerClick, onGifClick, onLocationClick, onContactClick, showAvatar, index, uploadProgress,
                onCancelUpload, isSelected, composer, updatedChanged, updatedChanged1, updatedChanged2, defaults);
        return Unit.INSTANCE;
    }
}
