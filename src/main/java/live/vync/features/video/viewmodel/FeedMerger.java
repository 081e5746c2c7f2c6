/*
 * Merges a page of feeds into an already loaded list, deduplicating by feed id and never
 * reordering what was already there.
 */
package live.vync.features.video.viewmodel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import live.social.features.home.models.Feed;

public final class FeedMerger {

    public static final FeedMerger INSTANCE = new FeedMerger();

    // Appends the new feeds whose ids are not present yet, keeping the existing order.
    public static List mergeFeeds(List existingFeeds, List newFeeds) {
        // Returns the existingFeeds instance itself, not a copy.
        if (newFeeds.isEmpty()) {
            return existingFeeds;
        }

        HashSet existingIds = new HashSet(existingFeeds.size() + newFeeds.size());
        for (Feed feed : (List<Feed>) existingFeeds) {
            existingIds.add(feed.getId());
        }

        List<Feed> merged = new ArrayList(existingFeeds.size() + newFeeds.size());
        merged.addAll(existingFeeds);
        for (Feed feed : (List<Feed>) newFeeds) {
            // Set.add is false for an id already seen, so existing [a, b] plus new [b, c, c] gives
            // [a, b, c]; repeats already inside existingFeeds stay.
            if (existingIds.add(feed.getId())) {
                merged.add(feed);
            }
        }
        return merged;
    }
}
