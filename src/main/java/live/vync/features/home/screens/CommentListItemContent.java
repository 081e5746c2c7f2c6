/*
 * Renders one row of a lazy comment list. Compose calls invoke with the item scope, the row index,
 * the composer and its changed flags, and the body reads the CommentRow at that index and hands it
 * to CommentItem. Per-row extras come from two shared state maps keyed by comment id: one yields a
 * CommentTranslation and the other a RepliesReveal. Every click callback is remembered in the
 * composer's slots and rebuilt only when the values used as its keys change, so recompositions
 * reuse the same callback objects. The screen-level states passed to the constructor are captured
 * by those callbacks.
 */
package live.vync.features.home.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import actions.AspectRatioSelectAction;

import live.vync.features.auth.models.User;
import live.vync.features.home.components.ActionMenuItem;
import live.vync.features.home.components.CommentItemKt;
import live.vync.features.home.components.CommentPartsKt;
import live.social.features.home.models.Comment;
import live.social.features.home.models.CommentRow;
import live.social.features.home.models.Feed;
import live.social.features.home.models.RepliesReveal;
import live.vync.features.home.viewmodel.FeedViewViewModel;

import androidx.navigation.NavController;

import app.translation.CommentTranslation;

/** Item content of the comments list: renders the {@link CommentRow} at the given index. */
public final class CommentListItemContent implements Function4 {
    /**
     * Indexed by the index argument; an index outside the list throws from get.
     */
    public final List rows;
    public final Feed feed;
    public final FeedViewViewModel viewModel;
    public final String sourceTag;
    public final NavController navigator;
    public final Context context;
    /**
     * Its value is cast to a Map from comment id to CommentTranslation; an id with no entry yields
     * a null translation.
     */
    public final State reactionsState;
    /**
     * Its value is cast to a Map from comment id to RepliesReveal and read the same way, giving
     * null for an absent id.
     */
    public final State repliesState;
    public final CommentComposerState composerState;
    /**
     * This state and the three after it are never read here; they are only captured by the menu
     * and link callbacks built in the body.
     */
    public final MutableState expandedState;
    public final MutableState sheetState;
    public final MutableState mediaSheetState;
    public final MutableState pendingState;
    public CommentListItemContent(List rows, Feed feed, FeedViewViewModel viewModel, String sourceTag,
            NavController navigator, Context context, State reactionsState,
            State repliesState, CommentComposerState composerState, MutableState expandedState,
            MutableState sheetState, MutableState mediaSheetState,
            MutableState pendingState) {
        this.rows = rows; this.feed = feed; this.viewModel = viewModel; this.sourceTag = sourceTag;
        this.navigator = navigator; this.context = context; this.reactionsState = reactionsState;
        this.repliesState = repliesState; this.composerState = composerState;
        this.expandedState = expandedState; this.sheetState = sheetState;
        this.mediaSheetState = mediaSheetState; this.pendingState = pendingState;
    }
    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        // Unboxes the index and the changed flags and forwards them to the typed overload, which
        // holds the whole row logic.
        invoke((LazyItemScope) o1, ((Number) o2).intValue(), (Composer) o3, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }
    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) { LazyItemScope items = $this$items;
        int index2 = index;
        int $dirty = $changed;
        // When bits 1 and 2 of $changed are 0, the caller has not said whether the scope changed,
        // so the composer is asked and the code records 4 (changed) or 2 (unchanged).
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(items) ? 4 : 2;
        }
        // The index is handled the same way in the next bit pair, recording 32 (changed) or 16
        // (unchanged).
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index2) ? 32 : 16;
        }
        // The composer may skip the body only when the masked dirty bits equal 146, which requires
        // both the 2 and 16 unchanged markers; in that case skipToGroupEnd keeps the previous
        // output.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The remember keys below use commentRow rather than the rows list, so a callback is
            // rebuilt only when the row object at this index changes.
            final CommentRow commentRow = (CommentRow) rows.get(index2);
            $composer.startReplaceGroup(-1856921762);
            Comment comment = commentRow.getComment();
            final CommentTranslation translation = (CommentTranslation) ((Map) reactionsState.getValue()).get(commentRow.getComment().getId());
            String content = commentRow.getComment().getContent();
            Function0 onUserClick = null;
            // Blank content counts as absent. For example, "  " becomes null, and then no
            // translate callback is created.
            if (content == null || StringsKt.isBlank(content)) {
                content = null;
            }
            Function0 onTranslate;
            // Both branches open a replace group, so the slot remembered only in the content
            // branch does not shift the slots read after it.
            if (content == null) {
                $composer.startReplaceGroup(-1856804615);
                $composer.endReplaceGroup();
                onTranslate = null;
            } else {
                $composer.startReplaceGroup(-1856804614);
                boolean translateChanged = $composer.changedInstance(this.viewModel) | $composer.changed(commentRow) | $composer.changed(content);
                Object translate = $composer.rememberedValue();
                // Rebuilt when the view model instance, the row or the text changes;
                // Composer.Companion.getEmpty() marks a slot that has never been written.
                if (translateChanged || translate == Composer.Companion.getEmpty()) {
                    translate = new CommentActionHandler(viewModel, commentRow, content, 1);
                    $composer.updateRememberedValue(translate);
                }
                onTranslate = (Function0) translate;
                $composer.endReplaceGroup();
            }
            int nestingLevel = commentRow.getNestingLevel();
            // Rows at nesting level 1 or deeper show their own replyingTo. Top-level rows show the
            // feed author's username, or null when the feed has no user.
            String replyingTo = commentRow.getNestingLevel() > 0
                ? commentRow.getReplyingTo()
                : feed.getUser() != null ? feed.getUser().getUsername() : null;
            Comment plusComment = commentRow.getComment();
            RepliesReveal reveal = (RepliesReveal) ((Map) repliesState.getValue()).get(commentRow.getComment().getId());
            // Levels 0, 1 and 2 may reply; level 3 and deeper get false.
            boolean canReply = commentRow.getNestingLevel() < 3;
            // The show and hide callbacks share the same keys and differ only in the last
            // constructor argument, 0 for show and 1 for hide.
            boolean showRepliesChanged = $composer.changedInstance(this.viewModel) | $composer.changed(commentRow);
            Object showReplies = $composer.rememberedValue();
            if (showRepliesChanged || showReplies == Composer.Companion.getEmpty()) {
                showReplies = new CommentActionHandler2(viewModel, commentRow, 0);
                $composer.updateRememberedValue(showReplies);
            }
            Function0 onShowReplies = (Function0) showReplies;
            boolean hideRepliesChanged = $composer.changedInstance(this.viewModel) | $composer.changed(commentRow);
            Object hideReplies = $composer.rememberedValue();
            if (hideRepliesChanged || hideReplies == Composer.Companion.getEmpty()) {
                hideReplies = new CommentActionHandler2(viewModel, commentRow, 1);
                $composer.updateRememberedValue(hideReplies);
            }
            Function0 onHideReplies = (Function0) hideReplies;
            // Keyed only on the row; composerState is captured but is not a key.
            boolean menuReplyChanged = $composer.changed(commentRow);
            Object menuReply = $composer.rememberedValue();
            if (menuReplyChanged || menuReply == Composer.Companion.getEmpty()) {
                menuReply = new CommentRowActionInvoker(composerState, commentRow, 0);
                $composer.updateRememberedValue(menuReply);
            }
            // Computed on every composition from the comment, its reveal state, the reply
            // permission and the three callbacks above.
            ActionMenuItem commentPlusAction = CommentPartsKt.commentPlusAction(plusComment,
                reveal,
                canReply,
                onShowReplies,
                onHideReplies,
                (Function0) menuReply,
                $composer,
                0);
            User userDetails = commentRow.getComment().getUserDetails();
            // For a comment whose user details or id are missing, onUserClick stays null. With an
            // id, it is remembered once as NoOpAction.NONE and never rebuilt.
            if ((userDetails != null ? userDetails.getId() : null) == null) {
                $composer.startReplaceGroup(-1853417555);
            } else {
                $composer.startReplaceGroup(-1853402023);
                Object userClick = $composer.rememberedValue();
                if (userClick == Composer.Companion.getEmpty()) {
                    userClick = NoOpAction.NONE;
                    $composer.updateRememberedValue(userClick);
                }
                onUserClick = (Function0) userClick;
            }
            // Closes whichever of the two groups was opened just above.
            $composer.endReplaceGroup();
            boolean replyChanged = $composer.changed(commentRow);
            Object reply = $composer.rememberedValue();
            if (replyChanged || reply == Composer.Companion.getEmpty()) {
                reply = new CommentRowActionInvoker(composerState, commentRow, 1);
                $composer.updateRememberedValue(reply);
            }
            Function0 onReplyClick = (Function0) reply;
            // Rebuilt when the row, the view model or sourceTag changes, and the new
            // CommentActionHandler2 receives all three.
            boolean likeChanged = $composer.changed(commentRow) | $composer.changedInstance(this.viewModel) | $composer.changed(sourceTag);
            Object like = $composer.rememberedValue();
            if (likeChanged || like == Composer.Companion.getEmpty()) {
                like = new CommentActionHandler2(commentRow, viewModel, sourceTag);
                $composer.updateRememberedValue(like);
            }
            Function0 onLikeClick = (Function0) like;
            boolean profileChanged = $composer.changed(commentRow) | $composer.changedInstance(navigator);
            Object profile = $composer.rememberedValue();
            if (profileChanged || profile == Composer.Companion.getEmpty()) {
                profile = new AspectRatioSelectAction(23, commentRow, navigator);
                $composer.updateRememberedValue(profile);
            }
            Function0 onProfileClick = (Function0) profile;
            // Remembered once with no keys, so the same EMPTY action is reused on every
            // recomposition of this item.
            Object empty = $composer.rememberedValue();
            if (empty == Composer.Companion.getEmpty()) {
                empty = NoOpAction.EMPTY;
                $composer.updateRememberedValue(empty);
            }
            Function0 emptyAction = (Function0) empty;
            boolean moreChanged = $composer.changed(commentRow);
            Object more = $composer.rememberedValue();
            if (moreChanged || more == Composer.Companion.getEmpty()) {
                more = new AspectRatioSelectAction(22, commentRow, expandedState);
                $composer.updateRememberedValue(more);
            }
            Function0 onMoreClick = (Function0) more;
            // Remembered once with no keys, built from expandedState with mode 0.
            Object optionSelected = $composer.rememberedValue();
            if (optionSelected == Composer.Companion.getEmpty()) {
                optionSelected = new Function2Adapter(expandedState, 0);
                $composer.updateRememberedValue(optionSelected);
            }
            Function2 onOptionSelected = (Function2) optionSelected;
            // Only the Context is a key; the sheet, media sheet and pending states are captured
            // when the handler is created.
            boolean linkChanged = $composer.changedInstance(context);
            Object link = $composer.rememberedValue();
            if (linkChanged || link == Composer.Companion.getEmpty()) {
                link = new StringActionHandler(context, sheetState, mediaSheetState, pendingState);
                $composer.updateRememberedValue(link);
            }
            Function1 onLinkClick = (Function1) link;
            boolean navigateChanged = $composer.changedInstance(navigator);
            Object navigate = $composer.rememberedValue();
            if (navigateChanged || navigate == Composer.Companion.getEmpty()) {
                navigate = new RouteNavigator(navigator, 0);
                $composer.updateRememberedValue(navigate);
            }
            Function1 onNavigate = (Function1) navigate;
            // Rebuilt when the navigator, the source tag or the row changes.
            boolean openCommentChanged = $composer.changedInstance(navigator) | $composer.changed(sourceTag) | $composer.changed(commentRow);
            Object openComment = $composer.rememberedValue();
            if (openCommentChanged || openComment == Composer.Companion.getEmpty()) {
                openComment = new CommentActionHandler(navigator, sourceTag, commentRow, 0);
                $composer.updateRememberedValue(openComment);
            }
            // Arguments follow CommentItem's parameter order. The literal null and false values
            // fill parameters this list leaves unset, and the trailing ints are flag masks passed
            // straight to the call.
            CommentItemKt.CommentItem(comment,
                nestingLevel,
                onReplyClick,
                onLikeClick,
                onProfileClick,
                emptyAction,
                onUserClick,
                onMoreClick,
                onOptionSelected,
                onLinkClick,
                null,
                onNavigate,
                (Function0) openComment,
                false,
                null,
                replyingTo,
                commentPlusAction,
                translation,
                onTranslate,
                $composer,
                100859904, 3072, 17408);
            // Ends the replace group opened after the row was read, keeping the group starts and
            // ends paired.
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Rows that the composer skips keep their previous UI.
            $composer.skipToGroupEnd();
        }
    }
}
