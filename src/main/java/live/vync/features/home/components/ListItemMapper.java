/*
 * Turns an index into a value read from the item at that position in a stored list, with the
 * variant deciding which value.
 */
package live.vync.features.home.components;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.social.features.home.models.Feed;
import live.social.features.livestream.api.TrendingRoom;

public final class ListItemMapper implements Function1 {
    public final int variant;
    public final List items;

    public ListItemMapper(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    /**
     * The DismissAction argument is not stored; this constructor always selects variant 1.
     */
    public ListItemMapper(DismissAction dismissAction, List list) {
        this.variant = 1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        List list = this.items;
        // Maps a list index to the value used for that item (content type or key).
        switch (i) {
            // Variant 0 returns the feed's type, or "feed" when that type is null.
            case 0:
                String type = ((Feed) list.get(((Number) obj).intValue())).getType();
                return type == null ? "feed" : type;
            case 1:
                return ((TrendingRoom) list.get(((Number) obj).intValue())).getId();
            default:
                // Other variants still index the list, so an out-of-range index throws, and then
                // they return null.
                list.get(((Number) obj).intValue());
                return null;
        }
    }
}
