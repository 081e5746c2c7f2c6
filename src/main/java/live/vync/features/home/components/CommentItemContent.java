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

/**
 * Holds every CommentItem argument so the comment row can be restarted with a new Composer.
 */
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
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Argument order follows field order, which follows the CommentItem parameter order. Many
     * neighbours share a type, so a swapped pair still compiles.
     */
    public CommentItemContent(Comment comment, int i, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function2 function2, Function1 function1, Function1 function12, Function1 function13, Function0 function07, boolean z, Modifier modifier, String str, ActionMenuItem actionMenuItem, CommentTranslation commentTranslation, Function0 function08, int i2, int i3, int i4) {
        this.comment = comment;
        this.index = i;
        this.onReply = function0;
        this.onLike = function02;
        this.onDelete = function03;
        this.onEdit = function04;
        this.onReport = function05;
        this.onShowReplies = function06;
        this.onReaction = function2;
        this.onUserClick = function1;
        this.onMentionClick = function12;
        this.onHashtagClick = function13;
        this.onTranslate = function07;
        this.isHighlighted = z;
        this.modifier = modifier;
        this.currentUserId = str;
        this.menuItem = actionMenuItem;
        this.translation = commentTranslation;
        this.onDismissMenu = function08;
        this.changed = i2;
        this.changed1 = i3;
        this.defaults = i4;
    }

    /**
     * The Integer argument is unboxed only as a type check and is otherwise ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // CommentItem takes 19 parameters, and at ten per int the changed flags span two ints.
        // Only the first gets bit 0, which forces the restart to run. The defaults mask passes
        // through unchanged.
        CommentItemKt.CommentItem(this.comment, this.index, this.onReply, this.onLike, this.onDelete, this.onEdit, this.onReport, this.onShowReplies, this.onReaction, this.onUserClick, this.onMentionClick, this.onHashtagClick, this.onTranslate, this.isHighlighted, this.modifier, this.currentUserId, this.menuItem, this.translation, this.onDismissMenu, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
