/*
 * Maps a list index to a per-item value, with kind selecting which item type the list holds and
 * what is returned. Search results give their document id, sessions and trusted devices their id,
 * history rows their id field, and gift items their icon URL. Kind 16 gives the fixed string
 * "parent_comment", and every other kind gives null.
 */
package live.vync.features.search.screens;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.gift.GiftItem;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.settings.api.SessionItem;
import live.vync.features.settings.api.TrustedDevice;
import live.vync.features.wallet.HistoryRow;

public final class ItemContentTypeProvider implements Function1 {
    public final int kind;
    public final List items;

    public ItemContentTypeProvider(List list, int i, Function1 function1) {
        this.kind = i;
        this.items = list;
    }

    public ItemContentTypeProvider(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list = this.items;
        switch (i) {
            case 0:
                // The argument arrives as a Number and is converted with intValue, so an Integer
                // index and a Long index work the same way. For example, index 2 returns the
                // document id of the third SearchResultItem.
                return ((SearchResultItem) list.get(((Number) obj).intValue())).getDocumentId();
            case 1:
                // The item is fetched even though the result is null, so an index outside the list
                // still throws IndexOutOfBoundsException instead of quietly returning null.
                list.get(((Number) obj).intValue());
                return null;
            case 2:
                return ((SearchResultItem) list.get(((Number) obj).intValue())).getDocumentId();
            case 3:
                list.get(((Number) obj).intValue());
                return null;
            case 4:
                return ((SearchResultItem) list.get(((Number) obj).intValue())).getDocumentId();
            case 5:
                list.get(((Number) obj).intValue());
                return null;
            case 6:
                list.get(((Number) obj).intValue());
                return null;
            case 7:
                return ((SessionItem) list.get(((Number) obj).intValue())).getId();
            case 8:
                list.get(((Number) obj).intValue());
                return null;
            case 9:
                list.get(((Number) obj).intValue());
                return null;
            case 10:
                list.get(((Number) obj).intValue());
                return null;
            case 11:
                list.get(((Number) obj).intValue());
                return null;
            case 12:
                list.get(((Number) obj).intValue());
                return null;
            case 13:
                list.get(((Number) obj).intValue());
                return null;
            case 14:
                return ((TrustedDevice) list.get(((Number) obj).intValue())).getId();
            case 15:
                list.get(((Number) obj).intValue());
                return null;
            case 16:
                list.get(((Number) obj).intValue());
                // Every item of this kind gets the same value, whatever element sits at the index.
                return "parent_comment";
            case 17:
                // Reads the id field directly instead of through a getter, unlike the other item
                // types here.
                return ((HistoryRow) list.get(((Number) obj).intValue())).id;
            case 18:
                list.get(((Number) obj).intValue());
                return null;
            case 19:
                list.get(((Number) obj).intValue());
                return null;
            case 20:
                return ((GiftItem) list.get(((Number) obj).intValue())).getIconUrl();
            case 21:
                list.get(((Number) obj).intValue());
                return null;
            case 22:
                list.get(((Number) obj).intValue());
                return null;
            // Kinds above 22 and negative kinds end up here and return null after the same
            // bounds-checked fetch.
            default:
                list.get(((Number) obj).intValue());
                return null;
        }
    }
}
