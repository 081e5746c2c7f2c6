/*
 * Wraps one of two composable bodies as a three-argument function object so that callers can pass
 * it as slot content. The constructor used fixes `variant` for good: 0 for the feed composer
 * content and 1 for the thread screen body. Each constructor stores every captured value in a
 * field, and `invoke` casts those fields back to their variant-specific types. It then forwards
 * them, in a fixed order, together with the three runtime arguments to
 * `FeedComposerScreenKt.invokeFeedContent` or `ThreadScreenKt.invokeThreadBody`, and returns
 * whatever that call returns.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

import live.social.features.home.models.Comment;
import live.social.features.home.models.SentCommentMemory;
import live.vync.features.home.viewmodel.FeedComposerViewModel;
import live.vync.features.home.viewmodel.FeedViewViewModel;

import androidx.navigation.NavController;

/**
 * Content lambda for the feed composer (variant 0) or the thread screen body (variant 1),
 * forwarding all captured state to the matching composable.
 */
public final class CommentSheetLambda implements Function3 {
    /**
     * Set only by the constructors, to 0 or 1, and never changed afterwards; `invoke` treats any
     * value other than 0 as variant 1.
     */
    public final int variant;
    /**
     * Holds a `FeedComposerViewModel` in variant 0 and a `FeedViewViewModel` in variant 1;
     * `invoke` casts it back, so a wrong pairing would show up as a ClassCastException only when
     * the lambda runs, not at construction.
     */
    public final androidx.lifecycle.f1 viewModel;
    /**
     * Holds the CoroutineScope scope in variant 0 and the feed id String in variant 1.
     */
    public final Object scopeOrFeedId;
    public final Context context;
    public final State userId;
    public final State isLoadingMore;
    public final State hasMore;
    public final NavController navController;
    public final State repliesData;
    public final State isLoadingReplies;
    public final State repliesExpanded;
    /**
     * This field and the `comment` and `errorMessage` fields are typed `Object` because variant 0
     * stores `State` holders here, while variant 1 stores a plain `String`, a `Comment` and a
     * `String`.
     */
    public final Object editedText;
    public final Object comment;
    public final Object errorMessage;
    /**
     * Declared as `State` for both variants; variant 1 stores a `MutableIntState` here, and
     * `invoke` casts back to that type before passing it on.
     */
    public final State likeCount;
    /**
     * A `State` in variant 0 and a `SentCommentMemory` in variant 1.
     */
    public final Object sentMemory;
    public final MutableState showEditSheet;
    public final MutableState showReplySheet;
    public final MutableState showReportSheet;
    public final MutableState showShareSheet;
    public final MutableState showMoreMenu;
    public final MutableState likedState;
    /**
     * The three sheet-state holders are passed on in this order by both variants, so swapping them
     * here or at a call site would route each sheet to the wrong state.
     */
    public final MutableState sheetState;
    public final MutableState sheetState1;
    public final MutableState sheetState2;

    /**
     * Builds variant 1. The parameters mirror the leading parameters of
     * `ThreadScreenKt.invokeThreadBody` in the same order, so adding or reordering a parameter
     * means updating this constructor, the field and the call in `invoke` together.
     */
    public CommentSheetLambda(FeedViewViewModel viewModel, String feedId, String editedText, Context context,
            Comment comment, State userId, NavController navController, String errorMessage, State isLoadingMore, State hasMore,
            MutableState showEditSheet, MutableState showReplySheet, MutableState showReportSheet,
            MutableIntState likeCount, MutableState showShareSheet, MutableState showMoreMenu,
            MutableState likedState, State repliesData, State isLoadingReplies, MutableState sheetState,
            MutableState sheetState1, MutableState sheetState2, State repliesExpanded, SentCommentMemory sentMemory) {
        variant = 1;
        this.viewModel = viewModel;
        scopeOrFeedId = feedId;
        this.editedText = editedText;
        this.context = context;
        this.comment = comment;
        this.userId = userId;
        this.navController = navController;
        this.errorMessage = errorMessage;
        this.isLoadingMore = isLoadingMore;
        this.hasMore = hasMore;
        this.showEditSheet = showEditSheet;
        this.showReplySheet = showReplySheet;
        this.showReportSheet = showReportSheet;
        this.likeCount = likeCount;
        this.showShareSheet = showShareSheet;
        this.showMoreMenu = showMoreMenu;
        this.likedState = likedState;
        this.repliesData = repliesData;
        this.isLoadingReplies = isLoadingReplies;
        this.sheetState = sheetState;
        this.sheetState1 = sheetState1;
        this.sheetState2 = sheetState2;
        this.repliesExpanded = repliesExpanded;
        this.sentMemory = sentMemory;
    }

    /**
     * Builds variant 0. The parameter order matches `FeedComposerScreenKt.invokeFeedContent`,
     * which differs from the variant 1 order; for example, `context` comes third here but fourth
     * there.
     */
    public CommentSheetLambda(FeedComposerViewModel viewModel, CoroutineScope scope, Context context, State userId,
            State isLoadingMore, State hasMore, NavController navController, State repliesData, State isLoadingReplies,
            State repliesExpanded, State editedText, State comment, State errorMessage, State likeCount,
            State sentMemory, MutableState showEditSheet, MutableState showReplySheet, MutableState showReportSheet,
            MutableState showShareSheet, MutableState showMoreMenu, MutableState likedState, MutableState sheetState,
            MutableState sheetState1, MutableState sheetState2) {
        variant = 0;
        this.viewModel = viewModel;
        scopeOrFeedId = scope;
        this.context = context;
        this.userId = userId;
        this.isLoadingMore = isLoadingMore;
        this.hasMore = hasMore;
        this.navController = navController;
        this.repliesData = repliesData;
        this.isLoadingReplies = isLoadingReplies;
        this.repliesExpanded = repliesExpanded;
        this.editedText = editedText;
        this.comment = comment;
        this.errorMessage = errorMessage;
        this.likeCount = likeCount;
        this.sentMemory = sentMemory;
        this.showEditSheet = showEditSheet;
        this.showReplySheet = showReplySheet;
        this.showReportSheet = showReportSheet;
        this.showShareSheet = showShareSheet;
        this.showMoreMenu = showMoreMenu;
        this.likedState = likedState;
        this.sheetState = sheetState;
        this.sheetState1 = sheetState1;
        this.sheetState2 = sheetState2;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // The three runtime arguments mean different things per branch: the first is an
        // `AnimatedVisibilityScope` in variant 0 and a `PaddingValues` in variant 1, while the
        // second is always the `Composer` and the third the boxed `changed` flags.
        switch (variant) {
            case 0:
                {
                    FeedComposerViewModel viewModel = (FeedComposerViewModel) this.viewModel;
                    CoroutineScope scope = (CoroutineScope) scopeOrFeedId;
                    State editedText = (State) this.editedText;
                    State comment = (State) this.comment;
                    State errorMessage = (State) this.errorMessage;
                    State sentMemory = (State) this.sentMemory;
                    AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) first;
                    Composer composer = (Composer) second;
                    // Unboxing throws NullPointerException if the caller passes null, and
                    // ClassCastException if the caller passes a non-Integer.
                    int changed = (Integer) third;
                    // The result of the composable helper is returned unchanged rather than
                    // replaced with `Unit`.
                    return FeedComposerScreenKt.invokeFeedContent(viewModel, scope, context, userId, isLoadingMore,
                            hasMore, navController, repliesData, isLoadingReplies, repliesExpanded, editedText, comment,
                            errorMessage, this.likeCount, sentMemory, showEditSheet, showReplySheet, showReportSheet,
                            showShareSheet, showMoreMenu, likedState, sheetState, sheetState1, sheetState2,
                            visibilityScope, composer, changed);
                }
            // Only variant 1 reaches this branch, since the constructors set no value other than 0
            // or 1.
            default:
                {
                    FeedViewViewModel viewModel = (FeedViewViewModel) this.viewModel;
                    String feedId = (String) scopeOrFeedId;
                    String editedText = (String) this.editedText;
                    Comment comment = (Comment) this.comment;
                    String errorMessage = (String) this.errorMessage;
                    MutableIntState likeCount = (MutableIntState) this.likeCount;
                    SentCommentMemory sentMemory = (SentCommentMemory) this.sentMemory;
                    PaddingValues padding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    return ThreadScreenKt.invokeThreadBody(viewModel, feedId, editedText, context, comment, userId,
                            navController, errorMessage, isLoadingMore, hasMore, showEditSheet, showReplySheet,
                            showReportSheet, likeCount, showShareSheet, showMoreMenu, likedState, repliesData,
                            isLoadingReplies, sheetState, sheetState1, sheetState2, repliesExpanded, sentMemory, padding,
                            composer, changed);
                }
        }
    }
}
