package live.vync.features.livestream.chat;

import java.io.File;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import app.feed.reports.CommunityRole;
import app.rewards.model.LeaderboardEntry;
import live.vync.features.livestream.models.LivestreamMessage;
import live.social.features.messaging.models.Message;
import live.vync.features.notifications.chat.ChatPushMessage;
import live.vync.features.profile.models.Community;

/**
 * Comparator whose ordering rule is selected by {@code kind}.
 */
public final class MessageSortComparator implements Comparator {
    /** Messages oldest first, by createdAt. */
    public static final MessageSortComparator Default = new MessageSortComparator(5);

    public final int kind;

    public MessageSortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * kind picks both the ordering rule and the element type. An element of any other type throws
     * ClassCastException at the cast.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        int kind = this.kind;
        // Starts at 1 because case 16 uses it as the non-owner rank.
        int result = 1;
        switch (kind) {
            case 0:
                // compareValues puts a null value before any non-null one.
                return ComparisonsKt.compareValues(((LivestreamMessage) o1).getTimestamp(),
                        ((LivestreamMessage) o2).getTimestamp());
            case 1: {
                // Newest recording first is decided by the modification time of each folder's video file
                File firstDir = (File) ((Pair) o1).component2();
                // lastModified returns 0 for a missing video.mp4, so such a folder compares as
                // older than any folder that has the file.
                Long firstModified = new File(firstDir, "video.mp4").lastModified();
                File secondDir = (File) ((Pair) o2).component2();
                return ComparisonsKt.compareValues(firstModified, new File(secondDir, "video.mp4").lastModified());
            }
            case 12:
                return ComparisonsKt.compareValues(((ChatPushMessage) o1).getSentAt(), ((ChatPushMessage) o2).getSentAt());
            case 13:
                return ComparisonsKt.compareValues(((LeaderboardEntry) o1).getRank(), ((LeaderboardEntry) o2).getRank());
            case 16: {
                // Owners first
                CommunityRole firstRole = CommunityRole.parseRole(((Community) o1).getMyRole());
                CommunityRole owner = CommunityRole.OWNER;
                // result is still 1 here. Owners map to 0 and everyone else to 1, so two owners,
                // or two non-owners, compare equal.
                return ComparisonsKt.compareValues(firstRole == owner ? 0 : 1,
                        CommunityRole.parseRole(((Community) o2).getMyRole()) == owner ? 0 : result);
            }
            // Kinds 5 through 11, and any other kind, share one rule: ascending by createdAt.
            default:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
        }
    }
}
