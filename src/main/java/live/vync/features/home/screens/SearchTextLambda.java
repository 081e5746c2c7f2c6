/*
 * Serves as a one-argument callback for the comment composer: variant 0 writes new text into the
 * composer's text state, and any other variant removes one media file from the media list state.
 * Both paths write a new value into the holder's state objects and return `Unit`.
 */
package live.vync.features.home.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.MediaFile;

/** Updates the comment composer: variant 0 sets the text, otherwise removes a media item. */
public final class SearchTextLambda implements Function1 {
    public final int variant;
    /**
     * The holder is shared with the composer UI, so writes here take effect in whatever reads its
     * `text` and `mediaItems` states.
     */
    public final CommentComposerState holder;

    public SearchTextLambda(CommentComposerState holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {
            case 0:
                {
                    String text = (String) arg;
                    // The incoming string replaces the text as given, without trimming or length
                    // checks, so an empty string clears the field.
                    this.holder.text.setValue(text);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MediaFile file = (MediaFile) arg;
                    CommentComposerState holder = this.holder;
                    // Kotlin's `minus` returns a new list without the first element equal to
                    // `file`; for example, [a, b, a] minus a gives [b, a], and a file that is not
                    // in the list gives a new copy with the same items.
                    List remaining = CollectionsKt.minus((Iterable) holder.getMediaItems(), file);
                    // The list is read through `getMediaItems()` but written through the
                    // `mediaItems` state directly, so the new list replaces the old one in a
                    // single write.
                    holder.mediaItems.setValue(remaining);
                    return Unit.INSTANCE;
                }
        }
    }
}
