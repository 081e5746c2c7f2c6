/*
 * Maps an index in a captured list to a value chosen by kind, for use by lazy lists on several
 * screens. For some kinds it returns an identifier read from the item: an attachment storage key,
 * a link, community, user, achievement or scheduled-post id, a gift id, a history or promotion id,
 * a search document id, or a feed type. All other kinds still look the item up but return null.
 */
package live.vync.features.messaging.screens;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.social.features.home.models.Feed;
import live.social.features.messaging.models.ConversationLink;
import live.vync.features.messaging.shared.Attachment;
import live.vync.features.postgifts.OfferedGift;
import live.vync.features.profile.models.Community;
import live.vync.features.profile.models.FollowUser;
import live.social.features.rewards.models.UserAchievement;
import live.vync.features.scheduled.models.ScheduledPost;
import live.vync.features.search.models.SearchResultItem;

import app.rewards.model.HistoryItem;
import app.rewards.model.Promotion;

public final class ListItemKeySelector implements Function1 {
    public final int kind;
    public final List items;

    public ListItemKeySelector(List items, int kind, Function1 selector) {
        this.kind = kind;
        this.items = items;
    }

    public ListItemKeySelector(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        switch (this.kind) {
            case 0:
                // The lookup runs only for its bounds check: an index out of range throws even
                // though null is returned.
                this.items.get(((Number) index).intValue());
                return null;
            case 1:
                // Attachment keys come from storageKey(), the same value kind 5 returns.
                return ((Attachment) this.items.get(((Number) index).intValue())).storageKey();
            case 2:
                this.items.get(((Number) index).intValue());
                return null;
            case 3:
                // Link rows use the link's id from getId().
                return ((ConversationLink) this.items.get(((Number) index).intValue())).getId();
            case 4:
                this.items.get(((Number) index).intValue());
                return null;
            case 5:
                return ((Attachment) this.items.get(((Number) index).intValue())).storageKey();
            case 6:
                this.items.get(((Number) index).intValue());
                return null;
            case 7:
                this.items.get(((Number) index).intValue());
                return null;
            case 8:
                // The gift id is read straight from the item's field.
                return ((OfferedGift) this.items.get(((Number) index).intValue())).giftId;
            case 9:
                this.items.get(((Number) index).intValue());
                return null;
            case 10:
                String type = ((Feed) this.items.get(((Number) index).intValue())).getType();
                // A feed with no type falls back to the literal feed, so feeds without a type all
                // return the same value. For example, the types post, null and null yield post,
                // feed and feed.
                return type == null ? "feed" : type;
            case 11:
                // Community rows return the community id.
                return ((Community) this.items.get(((Number) index).intValue())).getId();
            case 12:
                this.items.get(((Number) index).intValue());
                return null;
            case 13:
                this.items.get(((Number) index).intValue());
                return null;
            case 14:
                // Followed-user rows return the user id.
                return ((FollowUser) this.items.get(((Number) index).intValue())).getId();
            case 15:
                this.items.get(((Number) index).intValue());
                return null;
            case 16:
                // Achievement rows return the achievement id.
                return ((UserAchievement) this.items.get(((Number) index).intValue())).getId();
            case 17:
                this.items.get(((Number) index).intValue());
                return null;
            case 18:
                this.items.get(((Number) index).intValue());
                return null;
            case 19:
                // History entries return their id field.
                return ((HistoryItem) this.items.get(((Number) index).intValue())).id;
            case 20:
                this.items.get(((Number) index).intValue());
                return null;
            case 21:
                this.items.get(((Number) index).intValue());
                return null;
            case 22:
                // Promotion rows return their id field.
                return ((Promotion) this.items.get(((Number) index).intValue())).id;
            case 23:
                this.items.get(((Number) index).intValue());
                return null;
            case 24:
                return ((ScheduledPost) this.items.get(((Number) index).intValue())).getId();
            case 25:
                this.items.get(((Number) index).intValue());
                return null;
            case 26:
                // Kinds 24 and 26 both return the scheduled post's id.
                return ((ScheduledPost) this.items.get(((Number) index).intValue())).getId();
            case 27:
                this.items.get(((Number) index).intValue());
                return null;
            case 28:
                // Search results use the document id, not a per-row position.
                return ((SearchResultItem) this.items.get(((Number) index).intValue())).getDocumentId();
            // Any kind above 28 only checks the index and returns null, like the unnamed null
            // kinds above.
            default:
                this.items.get(((Number) index).intValue());
                return null;
        }
    }
}
