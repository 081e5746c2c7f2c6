/*
 * Turns an item index into a per-item value for a lazy list or grid, and the int kind fixed at
 * construction chooses which element type is expected and what is read from it. Keyed kinds cast
 * the element and return its id, user id, key() or the String itself. The other kinds look the
 * element up and return null. StickerListContent in this document builds it with kinds 2 and 3 and
 * passes it as the content-type function of items(), so those calls yield null for every sticker.
 */
package live.vync.features.messaging.components.organisms;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.chat.model.ChatListItem;
import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.ConversationBan;
import live.social.features.messaging.models.ConversationEvent;
import live.social.features.messaging.models.PinnedMessage;
import live.social.features.messaging.models.Poll;
import live.social.features.messaging.models.RoomRestriction;
import live.vync.features.messaging.viewmodel.SearchSender;
import live.vync.features.messaging.viewmodel.GroupCandidateUser;

// Maps a lazy-list index to an item key (or a null content type), selected by kind.
public final class ItemKeyMapper implements Function1 {
    /**
     * Fixed at construction. Each value from 0 to 28 has its own case, and any other value,
     * negative ones included, takes the default RoomRestriction branch.
     */
    public final int kind;
    /**
     * Indexed by the number given to invoke, and each element must be the type its kind casts to,
     * or invoke throws ClassCastException. The list is kept by reference, so later changes to it
     * are seen by later calls.
     */
    public final List items;

    public ItemKeyMapper(List list, int i, Function1 function) {
        this.kind = i;
        this.items = list;
    }

    public ItemKeyMapper(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The index arrives boxed. Any Number is accepted and cut to an int, so a Long 3
                // reads element 3, and with kind 0 the result is the id of the fourth
                // SearchSender.
                int intValue = ((Number) obj).intValue();
                return ((SearchSender) this.items.get(intValue)).id;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                // The element is fetched and dropped, so an index outside 0 to size minus 1 still
                // throws IndexOutOfBoundsException, as in the keyed kinds, and the result is
                // always null.
                this.items.get(intValue2);
                return null;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.items.get(intValue3);
                return null;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this.items.get(intValue4);
                return null;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                return ((ConversationEvent) this.items.get(intValue5)).getId();
            case 5:
                int intValue6 = ((Number) obj).intValue();
                this.items.get(intValue6);
                return null;
            case 6:
                int intValue7 = ((Number) obj).intValue();
                return ((PinnedMessage) this.items.get(intValue7)).getId();
            case 7:
                int intValue8 = ((Number) obj).intValue();
                this.items.get(intValue8);
                return null;
            case 8:
                int intValue9 = ((Number) obj).intValue();
                return ((Poll) this.items.get(intValue9)).getId();
            case 9:
                int intValue10 = ((Number) obj).intValue();
                this.items.get(intValue10);
                return null;
            case 10:
                int intValue11 = ((Number) obj).intValue();
                return ((GroupCandidateUser) this.items.get(intValue11)).id;
            case 11:
                int intValue12 = ((Number) obj).intValue();
                this.items.get(intValue12);
                return null;
            case 12:
                int intValue13 = ((Number) obj).intValue();
                // Here each element is a String that serves as its own key, and any other element
                // type throws ClassCastException.
                return (String) this.items.get(intValue13);
            case 13:
                int intValue14 = ((Number) obj).intValue();
                this.items.get(intValue14);
                return null;
            case 14:
                int intValue15 = ((Number) obj).intValue();
                return ((Conversation) this.items.get(intValue15)).getId();
            case 15:
                int intValue16 = ((Number) obj).intValue();
                this.items.get(intValue16);
                return null;
            case 16:
                int intValue17 = ((Number) obj).intValue();
                return ((ConversationBan) this.items.get(intValue17)).getUserId();
            case 17:
                int intValue18 = ((Number) obj).intValue();
                this.items.get(intValue18);
                return null;
            case 18:
                int intValue19 = ((Number) obj).intValue();
                // The key comes from the item's own key() method, not from a field.
                return ((ChatListItem) this.items.get(intValue19)).key();
            case 19:
                int intValue20 = ((Number) obj).intValue();
                this.items.get(intValue20);
                return null;
            case 20:
                int intValue21 = ((Number) obj).intValue();
                return ((GroupCandidateUser) this.items.get(intValue21)).id;
            case 21:
                int intValue22 = ((Number) obj).intValue();
                this.items.get(intValue22);
                return null;
            case 22:
                int intValue23 = ((Number) obj).intValue();
                this.items.get(intValue23);
                return null;
            case 23:
                int intValue24 = ((Number) obj).intValue();
                this.items.get(intValue24);
                return null;
            case 24:
                int intValue25 = ((Number) obj).intValue();
                this.items.get(intValue25);
                return null;
            case 25:
                int intValue26 = ((Number) obj).intValue();
                this.items.get(intValue26);
                return null;
            case 26:
                int intValue27 = ((Number) obj).intValue();
                return (String) this.items.get(intValue27);
            case 27:
                int intValue28 = ((Number) obj).intValue();
                this.items.get(intValue28);
                return null;
            case 28:
                int intValue29 = ((Number) obj).intValue();
                this.items.get(intValue29);
                return null;
            default:
                int intValue30 = ((Number) obj).intValue();
                // Reached for every kind above 28 or below 0. The element must be a
                // RoomRestriction, and its user id is the result.
                return ((RoomRestriction) this.items.get(intValue30)).getUserId();
        }
    }
}
