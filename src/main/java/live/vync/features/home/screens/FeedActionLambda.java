/*
 * Zero-argument callback that packs eleven numbered click actions and a default into one class.
 * The constructor stores an int kind plus two untyped objects, and invoke casts target and arg to
 * the types that kind expects before acting. Objects of other types for a kind end in
 * ClassCastException. The actions include launching an animation coroutine, navigating, sending a
 * composed comment, opening a GIPHY picker and toggling a comment's like. Any kind outside 0 to 10
 * opens the comment author's profile.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;

import live.vync.features.editor.GifSelectionHandler;
import live.social.features.home.models.Comment;
import live.social.features.home.models.CommentKt;
import live.social.features.home.models.CommentMediaRequest;
import live.social.features.home.models.SentComment;
import live.vync.features.home.viewmodel.FeedComposerViewModel;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.home.viewmodel.FeedViewViewModel;

import androidx.navigation.NavController;

import kotlinx.coroutines.CoroutineScope;

import com.giphy.sdk.ui.views.GiphyDialogFragment;

/** Click actions of the feed and image viewer screens, selected by {@code kind}. */
public final class FeedActionLambda implements Function0 {
    /**
     * Cast per kind: a CoroutineScope for 0, a Context for 6 and 9, and a Comment for 10 and the
     * default branch.
     */
    public final Object target;
    public final Object arg;
    /**
     * Chooses the branch of invoke; values 0 to 10 have their own case.
     */
    public final int kind;
    public FeedActionLambda(int kind, Object target, Object arg) {
        this.kind = kind; this.target = target; this.arg = arg;
    }
    /** Like toggle for a comment; the third argument is not used. */
    public FeedActionLambda(Comment comment, FeedViewViewModel viewModel, String tag) {
        // Stores the comment as target and the view model as arg, in the order case 10 casts them
        // back.
        this.kind = 10; this.target = comment; this.arg = viewModel;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) target;
                final Animatable scale = (Animatable) arg;
                // Launches with the default context and start and does not wait, so the click
                // returns at once while the scale animation runs in scope.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageViewerScreenKt$ImageViewerScreen$4$1$2$1(scale, null));
                return Unit.INSTANCE;
            }
            case 1: {
                final FeedComposerViewModel viewModel = (FeedComposerViewModel) target;
                final NavController navigator = (NavController) arg;
                // The composer is dismissed before navigating to the "verification_status" route.
                viewModel.dismissComposer();
                navigator.navigate("verification_status");
                return Unit.INSTANCE;
            }
            case 2: {
                final State isSubmitting = (State) target; final MutableState showReportDialog=(MutableState) arg;
            // Opens the report dialog only while no submission is in progress; a click during
            // submission does nothing.
            if (!((Boolean)isSubmitting.getValue()).booleanValue()) {
                showReportDialog.setValue(Boolean.TRUE);
            }
                return Unit.INSTANCE;
            }
            case 3: {
                final CommentComposerState composer = (CommentComposerState) target;
                final MutableState selectedReply = composer.replyState; final Function5 sendComment=(Function5) arg;
            // Refuses to send when the trimmed text is empty and there is neither a GIF nor any
            // picked image. For example, text "  " with no media returns at once and leaves the
            // composer as it is.
            if (StringsKt.trim(composer.getText()).toString().length() == 0 &&
                    composer.getGifMedia() == null && composer.getPickedImages().isEmpty()
            ) {
                return Unit.INSTANCE;
            }
            final String trimmed = StringsKt.trim(composer.getText()).toString();
            final Comment reply = (Comment) selectedReply.getValue();
            final String id = reply != null ? reply.getId() : null;
            final CommentMediaRequest gifMedia = composer.getGifMedia();
            // A GIF becomes a one-element list; otherwise null is passed.
            final List mediaAttachments = gifMedia != null ? CollectionsKt.listOf(gifMedia) : null;
            List pickedImages = composer.getPickedImages();
            // An empty image list is sent as null rather than as an empty list.
            if (pickedImages.isEmpty()) { pickedImages = null; }
            final List pendingAttachments = pickedImages;

            SentComment sentComment;
            Comment reply2 = (Comment) selectedReply.getValue();
            // Built from the composer's current values before the fields are cleared below, with
            // the untrimmed text and the reply comment itself alongside its id.
            sentComment = new SentComment(composer.getText(), reply2 != null ? reply2.getId() : null, (Comment) selectedReply.getValue(), composer.getGifMedia(), composer.getPickedImages());

            // The key returned here is passed to sendComment as its fifth argument.
            String pendingKey = composer.sentComments.remember(sentComment);

            // The values to send were already copied into locals, so clearing the composer state
            // here does not change what is sent.
            composer.textState.setValue("");
            selectedReply.setValue(null);
            composer.gifMediaState.setValue(null);
            composer.pickedImagesState.setValue(CollectionsKt.emptyList());
            // Arguments in order: trimmed text, id of the comment replied to or null, GIF list or
            // null, image list or null, and the pending key.
            sendComment.invoke(trimmed, id, mediaAttachments, pendingAttachments, pendingKey);
            return Unit.INSTANCE;
            }
            case 4: { final FeedViewViewModel viewModel=(FeedViewViewModel) target; final FeedId feed=(FeedId) arg;
            // Opens the feed whose id is carried by the FeedId arg.
            viewModel.openFeed(feed.feedId);
                return Unit.INSTANCE;
            }
            case 5: {
                final ShareTarget shareItem=(ShareTarget)target; final MutableState shareTarget=(MutableState) arg;
            // Stores a new ConversationPickerTarget built from the share item's value in the
            // shared state.
            shareTarget.setValue(new ConversationPickerTarget(shareItem.value));
            return Unit.INSTANCE;
            }
            case 6: {
                final Context context = (Context) target;
                final CommentComposerState comment = (CommentComposerState) arg;
        // Walk the wrapped contexts up to the hosting FragmentActivity.
        FragmentActivity fragmentActivity = null;
        Context current = context;
        // Stops at the first FragmentActivity. A Context that is not a ContextWrapper, or a chain
        // without such an activity, leaves fragmentActivity null.
        while (current instanceof ContextWrapper) {
            if (current instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) current;
                break;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        FragmentManager fm;
        // Without an activity or a fragment manager, the picker is not shown and the click does
        // nothing.
        if (fragmentActivity == null || (fm = fragmentActivity.getSupportFragmentManager()) == null) {
            return Unit.INSTANCE;
        }

        GiphyDialogFragment dialog = na.c_2.d(new GPHSettings(rb.c_2.Light, null, GPHContentType.gif, 8387582));
        // The selection handler here is built from the composer state, the dialog and 2; case 9
        // builds it from the dialog and a file state instead.
        dialog.b = new GifSelectionHandler(comment, dialog, 2);
        // Shown under the "giphy" tag on the activity's support fragment manager.
        dialog.show(fm, "giphy");
        return Unit.INSTANCE;
            }
            case 7: {
                final FeedViewModel viewModel=(FeedViewModel) target; final String it=(String) arg;
            // Loads the feed for the tapped hashtag string, passing true as the second argument.
            viewModel.loadHashtagFeed(it, true);
            return Unit.INSTANCE;
            }
            case 8: {
                final FeedViewModel viewModel=(FeedViewModel) target; final Report it=(Report) arg;
            // Hides the feed named by the report's feedId.
            viewModel.hideFeed(it.feedId);
            return Unit.INSTANCE;
            }
            case 9: {
                final Context context = (Context) target;
                final MutableState selectedFile = (MutableState) arg;
        // Walk the wrapped contexts up to the hosting FragmentActivity.
        FragmentActivity fragmentActivity = null;
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) current;
                break;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        FragmentManager fm;
        if (fragmentActivity == null || (fm = fragmentActivity.getSupportFragmentManager()) == null) {
            return Unit.INSTANCE;
        }

        GiphyDialogFragment dialog = na.c_2.d(new GPHSettings(rb.c_2.Light, null, GPHContentType.gif, 8387582));
        dialog.b = new GifSelectionHandler(dialog, selectedFile);
        dialog.show(fm, "giphy");
        return Unit.INSTANCE;
            }
            case 10: {
                final Comment comment = (Comment) target;
                final FeedViewViewModel viewModel = (FeedViewViewModel) arg;
                // Sends the opposite of the current hasLiked value; for example, a liked comment
                // is set to false.
                if (comment.getHasLiked()) {
                    viewModel.setCommentLiked(comment.getId(), false);
                } else {
                    viewModel.setCommentLiked(comment.getId(), true);
                }
                return Unit.INSTANCE;
            }
        }
        // Default branch for any kind outside 0 to 10.
        final Comment comment = (Comment) target;
        final NavController navigator = (NavController) arg;
        String profileUsername = CommentKt.profileUsername(comment);
        // Navigates only when the comment yields a profile username, to "user_profile/" followed
        // by that name.
        if (profileUsername != null) {
            navigator.navigate("user_profile/" + profileUsername);
        }
        return Unit.INSTANCE;
    }
}
