/*
 * Runs one of two ShareHelper actions on a comment's text when invoked with no arguments, choosing
 * by the kind fixed at construction. Kinds 0 and 2 copy the text and confirm with a short toast.
 * Kinds 1 and 3, and every other value, open a share chooser instead.
 */
package live.vync.features.home.screens;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.core.utils.ShareHelper;
import live.social.features.home.models.Comment;

/** Copies or shares a comment's text; a missing text counts as empty. */
public final class CommentCopyAction implements Function0 {
    public final Context context;
    public final Comment comment;
    /**
     * Selects the action: 0 and 2 copy to the clipboard, and any other value shares.
     */
    public final int kind;
    public CommentCopyAction(Context context, Comment comment, int kind) {
        this.kind = kind; this.context = context; this.comment = comment;
    }
    @Override
    public Object invoke() {
        // Substituted whenever getContent() returns null, so ShareHelper always receives a String.
        String fallback = "";
        switch (kind) {
            case 0: {
                ShareHelper.instance.copyShareLink(context, comment.getContent() != null ? comment.getContent() : fallback);
                // The 0 passed to makeText is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Comment copied to clipboard", 0).show();
                return Unit.INSTANCE;
            }
            case 1: {
                ShareHelper.instance.shareTextChooser(context, comment.getContent() != null ? comment.getContent() : fallback);
                return Unit.INSTANCE;
            }
            case 2: {
                ShareHelper.instance.copyShareLink(context, comment.getContent() != null ? comment.getContent() : fallback);
                Toast.makeText(context, "Comment copied to clipboard", 0).show();
                return Unit.INSTANCE;
            }
            case 3: {
                ShareHelper.instance.shareTextChooser(context, comment.getContent() != null ? comment.getContent() : fallback);
                return Unit.INSTANCE;
            }
        }
        // Reached for any kind outside 0 to 3, for example kind 7, which shares exactly like kinds
        // 1 and 3.
        ShareHelper.instance.shareTextChooser(context, comment.getContent() != null ? comment.getContent() : fallback);
        return Unit.INSTANCE;
    }
}
