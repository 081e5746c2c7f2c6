/*
 * Maps a list index to a value derived from the item at that position, with the item type and the
 * derived value chosen by an integer mode. Some modes return a role, slug, enum name, id or URL.
 * One returns the constant "clip", and the rest only read the item and return null. The list is
 * held by reference, so each call sees its contents at that moment.
 */
package live.vync.features.chat.components;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.feed.reports.PeopleFilter;
import live.vync.features.chat.models.ChatMessage;
import live.vync.features.communities.api.CategoryChip;
import live.vync.features.communities.api.CommunityCategory;
import live.vync.features.explore.models.ExploreCommunity;
import live.vync.features.explore.models.ExploreUser;
import live.vync.features.explore.models.NewsArticle;
import live.social.features.home.models.Feed;
import live.vync.features.location.api.LocationSearchResult;
import live.vync.features.profile.models.Community;

public final class ListItemAccessor implements Function1 {
    /**
     * Held by reference and not copied, so later changes to the caller's list are visible to
     * invoke.
     */
    public final List items;
    /**
     * Selects the branch in invoke. Values outside 0 to 28 all take the default branch.
     */
    public final int mode;

    public ListItemAccessor(List items, int mode, Function1 callback) {
        this.mode = mode;
        this.items = items;
    }

    public ListItemAccessor(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a Number, and its int value becomes the index. For example, a Long
        // 3 reads items.get(3). An index outside the list throws from List.get.
        int index = ((Number) p0).intValue();
        switch (this.mode) {
            // Each branch casts the item to the type its mode expects, so an item of another type
            // throws ClassCastException. For example, mode 4 with a CategoryChip at index 2
            // returns that chip's slug.
            case 0:
                return ((ChatMessage) items.get(index)).getRole();
            case 1:
                // The lookup still runs even though null is returned, so an out-of-range index
                // throws in these modes too.
                items.get(index);
                return null;
            case 2:
                items.get(index);
                return null;
            case 3:
                items.get(index);
                return null;
            case 4:
                return ((CategoryChip) items.get(index)).getSlug();
            case 5:
                items.get(index);
                return null;
            case 6:
                return ((CommunityCategory) items.get(index)).getSlug();
            case 7:
                items.get(index);
                return null;
            case 8:
                items.get(index);
                return null;
            case 9:
                items.get(index);
                return null;
            case 10:
                items.get(index);
                return null;
            case 11:
                items.get(index);
                return null;
            case 12:
                // Returns the declared name of the PeopleFilter enum constant through name(), not
                // a display label.
                return ((PeopleFilter) items.get(index)).name();
            case 13:
                items.get(index);
                return null;
            case 14:
                items.get(index);
                return null;
            case 15:
                items.get(index);
                return null;
            case 16:
                items.get(index);
                return null;
            case 17:
                items.get(index);
                return null;
            case 18:
                items.get(index);
                return null;
            case 19:
                return ((ExploreUser) items.get(index)).getId();
            case 20:
                items.get(index);
                return null;
            case 21:
                return ((ExploreCommunity) items.get(index)).getId();
            case 22:
                items.get(index);
                return null;
            case 23:
                return ((NewsArticle) items.get(index)).getUrl();
            case 24:
                items.get(index);
                return null;
            case 25:
                items.get(index);
                return null;
            case 26:
                // The item is cast to Feed only as a type check, so every valid feed position
                // yields the same "clip" value.
                Feed item = (Feed) items.get(index);
                return "clip";
            case 27:
                return ((Community) items.get(index)).getId();
            case 28:
                items.get(index);
                return null;
            // Any mode other than 0 to 28 treats the item as a LocationSearchResult and returns
            // its id.
            default:
                return ((LocationSearchResult) items.get(index)).getId();
        }
    }
}
