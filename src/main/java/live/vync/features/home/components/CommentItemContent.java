/*
 * Holds every argument of one CommentItem call so the Compose runtime can run that call again when
 * the comment must be redrawn. The constructor copies the nineteen values and three bit masks into
 * final fields. invoke is called with the Composer and an int that it ignores, and passes the
 * fields back to CommentItemKt.CommentItem in the same order. Nothing is altered between capture
 * and replay, so the redraw gets exactly the values of the earlier call.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.Comment;
import app.translation.CommentTranslation;

public final class CommentItemContent implements Function2 {
    public final Comment comment;
    public final int index;
    public final Function0 onReply;
    public final Function0 onLike;
    public final Function0 onDelete;
    public final Function0 onEdit;
    public final Function0 onReport;
    public final Function0 onShowReplies;
    public final Function2 onReaction;
    public final Function1 onUserClick;
    public final Function1 onMentionClick;
    public final Function1 onHashtagClick;
    public final Function0 onTranslate;
    public final boolean isHighlighted;
    public final Modifier modifier;
    public final String currentUserId;
    public final ActionMenuItem menuItem;
    public final CommentTranslation translation;
    public final Function0 onDismissMenu;
    /**
     * changed and changed1 are Compose's per-parameter change masks. Each int covers at most ten
     * parameters, so CommentItem's nineteen need two of them, while defaults holds one bit per
     * parameter.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order must stay aligned with CommentItem's, because invoke replays the fields by
     * position.
     */
    public CommentItemContent(Comment comment, int index, Function0 onReply, Function0 onLike, Function0 onDelete, Function0 onEdit, Function0 onReport, Function0 onShowReplies, Function2 onReaction, Function1 onUserClick, Function1 onMentionClick, Function1 onHashtagClick, Function0 onTranslate, boolean isHighlighted, Modifier modifier, String currentUserId, ActionMenuItem actionMenuItem, CommentTranslation commentTranslation, Function0 onDismissMenu, int changed, int changed1, int defaults) {
        this.comment = comment;
        this.index = index;
        this.onReply = onReply;
        this.onLike = onLike;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onReport = onReport;
        this.onShowReplies = onShowReplies;
        this.onReaction = onReaction;
        this.onUserClick = onUserClick;
        this.onMentionClick = onMentionClick;
        this.onHashtagClick = onHashtagClick;
        this.onTranslate = onTranslate;
        this.isHighlighted = isHighlighted;
        this.modifier = modifier;
        this.currentUserId = currentUserId;
        this.menuItem = actionMenuItem;
        this.translation = commentTranslation;
        this.onDismissMenu = onDismissMenu;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its low bit set, which Compose reads as forcing this call to
        // recompose. Both masks pass through updateChangedFlags before reuse, and defaults is
        // passed unchanged.
        CommentItemKt.CommentItem(this.comment, this.index, this.onReply, this.onLike, this.onDelete, this.onEdit, this.onReport, this.onShowReplies, this.onReaction, this.onUserClick, this.onMentionClick, this.onHashtagClick, this.onTranslate, this.isHighlighted, this.modifier, this.currentUserId, this.menuItem, this.translation, this.onDismissMenu, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
