/*
 * Stores the arguments of one MediaCaptionBlock call and replays that call whenever Compose
 * invokes it with a Composer. The arguments are caption text, direction, time, edited flag,
 * delivery status and seven callbacks. Two changed-flag words accompany them; the first gets the
 * forced bit before both are normalized with updateChangedFlags.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.MessageStatus;

public final class MediaCaptionBlockLambda implements Function2 {
    public final String caption;
    public final boolean isOutgoing;
    public final String time;
    public final boolean edited;
    public final MessageStatus status;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    public final Function0 onReplyClick;
    public final Function1 onLinkClick;
    public final Function1 onMentionClick;
    public final Function1 onTagClick;
    /**
     * Changed flags for the earlier parameters; the replay sets its low bit.
     */
    public final int changed;
    /**
     * Changed flags for the remaining parameters; normalized only.
     */
    public final int changed1;

    /**
     * No defaults mask is taken, so every MediaCaptionBlock parameter is passed explicitly on
     * replay.
     */
    public MediaCaptionBlockLambda(String caption, boolean isOutgoing, String time, boolean edited,
            MessageStatus status, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick,
            Function0 onReplyClick, Function1 onLinkClick, Function1 onMentionClick, Function1 onTagClick,
            int changed, int changed1) {
        this.caption = caption;
        this.isOutgoing = isOutgoing;
        this.time = time;
        this.edited = edited;
        this.status = status;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.onReplyClick = onReplyClick;
        this.onLinkClick = onLinkClick;
        this.onMentionClick = onMentionClick;
        this.onTagClick = onTagClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Forcing only the first word is enough to make the block run again; the flags Compose
        // hands in are discarded after unboxing.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // Keep this order in step with MediaCaptionBlock's signature: the four Function0 handlers
        // and the three Function1 handlers are interchangeable by type, so a swap would compile
        // and misroute taps.
        MediaCaptionKt.MediaCaptionBlock(caption, isOutgoing, time, edited, status, onClick, onLongClick,
                onDoubleClick, onReplyClick, onLinkClick, onMentionClick, onTagClick, composer, updatedChanged,
                updatedChanged1);
        return Unit.INSTANCE;
    }
}
