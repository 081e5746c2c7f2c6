/*
 * Posts the typed comment for a video when the text state is not blank. The trimmed text goes to
 * FeedViewViewModel.postComment with the reply target's id, or null when there is none. Afterwards
 * the text and reply target are reset and the keyboard is hidden.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import live.social.features.home.models.Comment;
import live.vync.features.home.viewmodel.FeedViewViewModel;

public final class SubmitCommentAction implements Function0 {
    public final int variant;
    public final  FeedViewViewModel viewModel;
    public final  String videoId;
    public final  SoftwareKeyboardController keyboardController;
    /**
     * Must hold a String; replyTarget holds a Comment or null.
     */
    public final  MutableState commentText;
    public final  MutableState replyTarget;

    public SubmitCommentAction(
            FeedViewViewModel viewModel,
            String videoId,
            SoftwareKeyboardController keyboardController,
            MutableState commentText,
            MutableState replyTarget,
            int variant) {
        super();
        this.variant = variant;
        this.viewModel = viewModel;
        this.videoId = videoId;
        this.keyboardController = keyboardController;
        this.commentText = commentText;
        this.replyTarget = replyTarget;
    }

    @Override
    public final Object invoke() {
        // Both branches do identical work, so the variant value does not change the outcome.
        switch (this.variant) {
            case 0: {
                // A blank value such as three spaces posts nothing and leaves state as is; "  hi "
                // posts "hi".
                if (!StringsKt.isBlank((String) this.commentText.getValue())) {
                    this.viewModel.postComment(this.videoId, StringsKt.trim((String) this.commentText.getValue()).toString(), this.replyTarget.getValue() != null ? ((Comment) this.replyTarget.getValue()).getId() : null, null, null, null);
                    // Text and reply target are cleared as soon as postComment returns, before the
                    // keyboard is hidden.
                    this.commentText.setValue("");
                    this.replyTarget.setValue(null);
                    // The controller is optional; without one the keyboard is left as it is.
                    if (this.keyboardController != null) {
                        this.keyboardController.hide();
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                if (!StringsKt.isBlank((String) this.commentText.getValue())) {
                    this.viewModel.postComment(this.videoId, StringsKt.trim((String) this.commentText.getValue()).toString(), this.replyTarget.getValue() != null ? ((Comment) this.replyTarget.getValue()).getId() : null, null, null, null);
                    this.commentText.setValue("");
                    this.replyTarget.setValue(null);
                    if (this.keyboardController != null) {
                        this.keyboardController.hide();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
