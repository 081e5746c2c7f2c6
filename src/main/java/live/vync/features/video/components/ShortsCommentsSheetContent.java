/*
 * Restart callback for a composable: when Compose invokes it with a Composer, it calls
 * ShortsCommentsSheetKt.ShortsCommentItemViewUpdate again with every value captured at
 * construction and returns that call's result. The captured comment, strings, booleans and
 * callbacks are final, so each invocation repeats the same call and only the composer differs.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.translation.CommentTranslation;

import live.social.features.home.models.Comment;

public final class ShortsCommentsSheetContent implements Function2 {
    public final Function0 onDismiss;
    /**
     * changedFlags, changedFlags1 and defaultFlags are passed on as the last three arguments,
     * unmodified.
     */
    public final int changedFlags;
    public final Function0 onReport;
    public final Function0 onFilter;
    public final String title;
    public final Modifier modifier;
    public final int changedFlags1;
    public final CommentTranslation sheetState;
    public final Function0 onShare;
    public final Function0 onLike;
    public final Function1 onProfileClick;
    public final Function0 onReply;
    public final Comment comment;
    public final boolean isReply;
    public final Function0 onSort;
    public final String text;
    public final Function1 onExpand;
    public final Function0 onDelete;
    public final int defaultFlags;
    public final boolean showHeader;
    public final String emptyText;

    /**
     * Parameters are stored and later passed in the same order as ShortsCommentItemViewUpdate's
     * argument list, so a new argument has to go in the same position here, in the fields and in
     * invoke.
     */
    public ShortsCommentsSheetContent(
            Comment comment1,
            boolean z,
            String str,
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Function0 function04,
            Function1 function1,
            Function1 function12,
            CommentTranslation bottomSheetState1,
            Function0 function06,
            Function0 function07,
            Function0 function08,
            Function0 function09,
            String title,
            Modifier modifier1,
            boolean z2,
            String str2,
            int i,
            int i2,
            int i3)
    {
        super();
        this.comment = comment1;
        this.isReply = z;
        this.text = str;
        this.onLike = function0;
        this.onReply = function02;
        this.onDelete = function03;
        this.onReport = function04;
        this.onProfileClick = function1;
        this.onExpand = function12;
        this.sheetState = bottomSheetState1;
        this.onDismiss = function06;
        this.onShare = function07;
        this.onSort = function08;
        this.onFilter = function09;
        this.title = title;
        this.modifier = modifier1;
        this.showHeader = z2;
        this.emptyText = str2;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    public final Object invoke(Object object, Object i) {
        Composer composer = (Composer)object;
        ((Integer)i).intValue();

        // The first argument must be a Composer and the second an Integer, or the casts throw; the
        // unboxed Integer is discarded and the stored flags are used with no bits added, unlike
        // VideoFeedPlayerContent.
        return ShortsCommentsSheetKt.ShortsCommentItemViewUpdate(this.comment, this.isReply, this.text, this.onLike, this.onReply, this.onDelete, this.onReport, this.onProfileClick, this.onExpand, this.sheetState, this.onDismiss, this.onShare, this.onSort, this.onFilter, this.title, this.modifier, this.showHeader, this.emptyText, composer, this.changedFlags, this.changedFlags1, this.defaultFlags);
    }
}
