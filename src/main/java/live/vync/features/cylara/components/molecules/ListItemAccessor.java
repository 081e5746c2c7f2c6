/*
 * Turns an index into a value read from the element at that position of list, with kind choosing
 * the element type and the property. Kinds 2, 4, 8, 10, 12, 14, 16 and 18 cast the element and
 * return one of its id-like properties. Every other kind fetches the element and returns null. The
 * index arrives boxed as a Number and is narrowed with intValue.
 */
package live.vync.features.cylara.components.molecules;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.rewards.model.InventoryItem;
import app.rewards.model.ShopItem;
import live.vync.features.cylara.watch.YouTubeVideo;
import live.vync.features.calling.screens.GroupVideoTile;
import live.vync.features.profile.models.Community;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.settings.api.MyComment;

public final class ListItemAccessor implements Function1 {
    /**
     * Picks the element type and the property returned. A kind that does not match the list's
     * contents makes the cast throw ClassCastException.
     */
    public final int kind;
    /**
     * Read only by index; its elements supply the returned properties.
     */
    public final ArrayList list;

    public ListItemAccessor(int kind, ArrayList list, Function1 callback) {
        this.kind = kind;
        this.list = list;
    }

    public ListItemAccessor(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object p0) {
        // Example: kind 8 with argument 2 returns getId() of the third Community, while kind 0
        // with argument 2 returns null.
        switch (this.kind) {
            case 0: {
                int it = ((Number) p0).intValue();
                // The get still runs, so an index outside 0..size-1 throws
                // IndexOutOfBoundsException even in the kinds that return null.
                this.list.get(it);
                return null;
            }
            case 1: {
                int it2 = ((Number) p0).intValue();
                this.list.get(it2);
                return null;
            }
            case 2: {
                int it3 = ((Number) p0).intValue();
                // Returns the videoId field of the video at that index.
                return ((YouTubeVideo) this.list.get(it3)).videoId;
            }
            case 3: {
                int it4 = ((Number) p0).intValue();
                this.list.get(it4);
                return null;
            }
            case 4: {
                int it5 = ((Number) p0).intValue();
                return ((GroupVideoTile) this.list.get(it5)).id;
            }
            case 5: {
                int it6 = ((Number) p0).intValue();
                this.list.get(it6);
                return null;
            }
            case 6: {
                int it7 = ((Number) p0).intValue();
                this.list.get(it7);
                return null;
            }
            case 7: {
                int it8 = ((Number) p0).intValue();
                this.list.get(it8);
                return null;
            }
            case 8: {
                int it9 = ((Number) p0).intValue();
                return ((Community) this.list.get(it9)).getId();
            }
            case 9: {
                int it10 = ((Number) p0).intValue();
                this.list.get(it10);
                return null;
            }
            case 10: {
                int it11 = ((Number) p0).intValue();
                return ((InventoryItem) this.list.get(it11)).id;
            }
            case 11: {
                int it12 = ((Number) p0).intValue();
                this.list.get(it12);
                return null;
            }
            case 12: {
                int it13 = ((Number) p0).intValue();
                // Shop items return rawCode, not a field named id.
                return ((ShopItem) this.list.get(it13)).rawCode;
            }
            case 13: {
                int it14 = ((Number) p0).intValue();
                this.list.get(it14);
                return null;
            }
            case 14: {
                int it15 = ((Number) p0).intValue();
                // Kinds 14 and 16 read the same getDocumentId property from SearchResultItem
                // elements.
                return ((SearchResultItem) this.list.get(it15)).getDocumentId();
            }
            case 15: {
                int it16 = ((Number) p0).intValue();
                this.list.get(it16);
                return null;
            }
            case 16: {
                int it17 = ((Number) p0).intValue();
                return ((SearchResultItem) this.list.get(it17)).getDocumentId();
            }
            case 17: {
                int it18 = ((Number) p0).intValue();
                this.list.get(it18);
                return null;
            }
            case 18: {
                int it19 = ((Number) p0).intValue();
                return ((MyComment) this.list.get(it19)).getId();
            }
            case 19: {
                int it20 = ((Number) p0).intValue();
                this.list.get(it20);
                return null;
            }
            default: {
                int it21 = ((Number) p0).intValue();
                this.list.get(it21);
                return null;
            }
        }
    }
}
