package live.vync.features.livestream.chat;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzfw;

import java.io.File;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import live.vync.features.livestream.gift.GiftAsset;
import live.vync.features.livestream.gift.GiftItem;
import live.vync.features.livestream.gift.GiftRecipient;
import live.vync.features.livestream.models.LivestreamMessage;
import live.social.features.messaging.models.Message;
import live.vync.features.notifications.chat.ChatPushMessage;
import live.vync.features.profile.models.Community;

import indexing.IndexedItem;
import membership.RoleResolver;
import ordering.OrderedItem;
import priority.PrioritizedItem;
import ranking.RankedEntry;
import app.feed.reports.CommunityRole;
import scoring.ScoredItem;
import sorting.SortedEntry;
import timing.TimedEntry;
import vision.VisionDefaults;

/**
 * Comparator whose ordering rule is selected by {@code kind}.
 */
public final class MessageSortComparator implements Comparator {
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
        // Starts at 1 because case 18 keeps it as "greater" and case 16 uses it as the non-owner
        // rank.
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
            case 2:
                return ComparisonsKt.compareValues(((GiftAsset) o1).sortOrder, ((GiftAsset) o2).sortOrder);
            case 3:
                return ComparisonsKt.compareValues(((GiftRecipient) o1).sortKey(), ((GiftRecipient) o2).sortKey());
            case 4:
                // Descending
                return ComparisonsKt.compareValues(((GiftItem) o2).value, ((GiftItem) o1).value);
            // Kinds 5 through 11 share one rule: ascending by createdAt.
            case 5:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            case 6:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            case 7:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            case 8:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            case 9:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            case 10:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            case 11:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            case 12:
                return ComparisonsKt.compareValues(((ChatPushMessage) o1).timestamp, ((ChatPushMessage) o2).timestamp);
            case 13:
                return ComparisonsKt.compareValues(((RankedEntry) o1).rank, ((RankedEntry) o2).rank);
            case 14:
                return ComparisonsKt.compareValues(((OrderedItem) o1).order, ((OrderedItem) o2).order);
            case 15:
                return ComparisonsKt.compareValues(((ScoredItem) o1).score, ((ScoredItem) o2).score);
            case 16: {
                // Owners first
                CommunityRole firstRole = RoleResolver.roleOf((Community) o1);
                CommunityRole owner = CommunityRole.OWNER;
                // result is still 1 here. Owners map to 0 and everyone else to 1, so two owners,
                // or two non-owners, compare equal.
                return ComparisonsKt.compareValues(firstRole == owner ? 0 : 1,
                        RoleResolver.roleOf((Community) o2) == owner ? 0 : result);
            }
            case 17: {
                zzfw first = (zzfw) o1;
                zzfw second = (zzfw) o2;
                int mode = VisionDefaults.mode;
                return first.zze().compareTo(second.zze());
            }
            // Compares the longs three ways without subtracting them. It returns -1, 0 or the
            // preset 1.
            case 18: {
                TimedEntry first = (TimedEntry) o1;
                TimedEntry second = (TimedEntry) o2;
                long firstTime = first.getTime();
                long secondTime = second.getTime();
                if (firstTime < secondTime) {
                    result = -1;
                } else if (secondTime == firstTime) {
                    result = 0;
                }
                return result;
            }
            case 19: {
                IndexedItem first = (IndexedItem) o1;
                IndexedItem second = (IndexedItem) o2;
                // Orders by index difference. For example, 3 - 7 = -4 puts index 3 first.
                return first.index - second.index;
            }
            case 20: {
                SortedEntry first = (SortedEntry) o1;
                SortedEntry second = (SortedEntry) o2;
                return first.position - second.position;
            }
            // Any kind outside 0 to 20, negatives included, orders PrioritizedItem by ascending
            // priority.
            default: {
                PrioritizedItem first = (PrioritizedItem) o1;
                PrioritizedItem second = (PrioritizedItem) o2;
                return Integer.compare(first.priority, second.priority);
            }
        }
    }
}
