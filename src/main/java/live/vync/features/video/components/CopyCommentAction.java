/*
 * Copies a comment's text to the system clipboard. invoke reads the comment content, wraps it in
 * an AnnotatedString and hands it to the ClipboardManager. Both kind branches run the same steps.
 */
package live.vync.features.video.components;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;

public final class CopyCommentAction implements Function0 {
    public final int kind;
    public final Comment comment;
    public final ClipboardManager clipboardManager;

    public CopyCommentAction(Comment comment, ClipboardManager clipboardManager, int kind) {
        this.kind = kind;
        this.comment = comment;
        this.clipboardManager = clipboardManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String content = this.comment.getContent();
                // A null content skips the copy entirely and leaves the clipboard as it was, while
                // an empty string is still copied.
                if (content != null) {
                    // Only the plain text is supplied, so the annotated string carries no style
                    // spans.
                    AnnotatedString annotatedString = new AnnotatedString(content, null, 2, null);
                    this.clipboardManager.setText(annotatedString);
                }
                return Unit.INSTANCE;
            default:
                String content2 = this.comment.getContent();
                if (content2 != null) {
                    AnnotatedString annotatedString2 = new AnnotatedString(content2, null, 2, null);
                    this.clipboardManager.setText(annotatedString2);
                }
                return Unit.INSTANCE;
        }
    }
}
