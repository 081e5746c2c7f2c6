/*
 * Copies a captured string to the Compose ClipboardManager when invoked as a no-argument action,
 * then returns Unit. The mode only picks a switch branch, and every branch performs the same copy.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardCopyAction implements Function0 {
    /**
     * Any value is accepted, including negatives and values above 2, because the default branch
     * copies as well.
     */
    public final int mode;
    public final ClipboardManager clipboard;
    public final String text;

    public ClipboardCopyAction(ClipboardManager clipboard, String text, int mode) {
        this.mode = mode;
        this.clipboard = clipboard;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Passing null together with the mask 2 leaves the constructor's second argument
                // at its default, so only the plain text is supplied.
                this.clipboard.setText(new AnnotatedString(this.text, null, 2, null));
                return Unit.INSTANCE;
            case 1:
                this.clipboard.setText(new AnnotatedString(this.text, null, 2, null));
                return Unit.INSTANCE;
            case 2:
                this.clipboard.setText(new AnnotatedString(this.text, null, 2, null));
                return Unit.INSTANCE;
            default:
                this.clipboard.setText(new AnnotatedString(this.text, null, 2, null));
                return Unit.INSTANCE;
        }
    }
}
