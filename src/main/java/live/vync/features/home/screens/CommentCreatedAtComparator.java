/*
 * Orders Comment objects by getCreatedAt, with kind choosing the direction: 0 sorts newest first
 * by swapping the arguments, and any other value sorts oldest first.
 */
package live.vync.features.home.screens;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import live.social.features.home.models.Comment;

public final class CommentCreatedAtComparator implements Comparator {
    public final int kind;

    public CommentCreatedAtComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // compareValues ranks a null createdAt below any non-null one, so comments without a date
        // sort last for kind 0 and first for every other kind.
        switch (this.kind) {
            case 0:
                // Newest first
                return ComparisonsKt.compareValues(((Comment) obj2).getCreatedAt(), ((Comment) obj).getCreatedAt());
            default:
                // Oldest first
                return ComparisonsKt.compareValues(((Comment) obj).getCreatedAt(), ((Comment) obj2).getCreatedAt());
        }
    }
}
