/*
 * Turns a list index into a value read from the item at that index in the held list, with kind
 * choosing the item type and the property. Kinds 1, 20 and 22 return a Conversation id, 5 a
 * ScheduledMediaPreview asset id, 7 a FeedUser id, 13 a GiftItem icon URL, 16 a ScheduledRoom id
 * and 24 an InboxFilter constant name. Every other kind reads the item and returns null. The list
 * is read on each call, so later changes to it are seen by later calls.
 */
package live.vync.features.home.components.bottomsheets;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedUser;
import live.vync.features.livestream.gift.GiftItem;
import live.vync.features.livestream.models.ScheduledRoom;
import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.viewmodel.InboxFilter;
import live.vync.features.scheduled.models.ScheduledMediaPreview;

// Shared index lambda for lazy lists; kind selects which item property is returned (null where none is used).
public final class IndexedItemAccessor implements Function1 {
    /**
     * kind must match the element type of items. A mismatch, such as kind 7 over a list of
     * Conversation, fails with ClassCastException on the first call.
     */
    public final int kind;
    /**
     * Held by reference; the index passed to invoke must lie within its bounds.
     */
    public final List items;

    public IndexedItemAccessor(List list, int i, Function1 function) {
        this.kind = i;
        this.items = list;
    }

    public IndexedItemAccessor(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    /**
     * The argument must be a Number, and its intValue is used as the index, so a Long or Double is
     * narrowed to int. Example: 3L reads items.get(3).
     */
    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            // Kinds that return null still call items.get, so an out-of-range index throws
            // IndexOutOfBoundsException here just as it does in the kinds that return a value.
            case 0: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) o).intValue();
                // The same Conversation id lookup is used by kinds 20 and 22.
                return ((Conversation) this.items.get(index)).getId();
            }
            case 2: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 5: {
                int index = ((Number) o).intValue();
                // Uses the asset id rather than an item id.
                return ((ScheduledMediaPreview) this.items.get(index)).getAssetId();
            }
            case 6: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 7: {
                int index = ((Number) o).intValue();
                return ((FeedUser) this.items.get(index)).getId();
            }
            case 8: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 9: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 10: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 11: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 12: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 13: {
                int index = ((Number) o).intValue();
                // Returns the icon URL string, so two gifts with the same URL give equal values.
                return ((GiftItem) this.items.get(index)).getIconUrl();
            }
            case 14: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 15: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 16: {
                int index = ((Number) o).intValue();
                return ((ScheduledRoom) this.items.get(index)).getId();
            }
            case 17: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 18: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 19: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 20: {
                int index = ((Number) o).intValue();
                return ((Conversation) this.items.get(index)).getId();
            }
            case 21: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 22: {
                int index = ((Number) o).intValue();
                return ((Conversation) this.items.get(index)).getId();
            }
            case 23: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 24: {
                int index = ((Number) o).intValue();
                // name() returns the declared enum identifier, which is unaffected by any display
                // label for the filter.
                return ((InboxFilter) this.items.get(index)).name();
            }
            case 25: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 26: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 27: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            case 28: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
            // Any kind not listed, including negative values and values above 28, ends here and
            // returns null after the bounds-checked read.
            default: {
                int index = ((Number) o).intValue();
                this.items.get(index);
                return null;
            }
        }
    }
}
