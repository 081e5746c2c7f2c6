/*
 * Asks to flip the follow state of the user in a search result. invoke passes the user id and the
 * negation of the captured isFollowing to onToggle. The constructor used fixes classId at 0 or 1,
 * which selects how null values are handled.
 */
package live.vync.features.search.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.search.models.SearchResultItem;

public final class UserFollowToggle implements Function0 {
    public final int classId;
    public final Function2 onToggle;
    public final SearchResultItem item;
    public final boolean isFollowing;

    public UserFollowToggle(boolean z, SearchResultItem searchResultItem, Function2 function2) {
        this.classId = 0;
        this.isFollowing = z;
        this.item = searchResultItem;
        this.onToggle = function2;
    }

    public UserFollowToggle(Function2 function2, SearchResultItem searchResultItem, boolean z) {
        this.classId = 1;
        this.onToggle = function2;
        this.item = searchResultItem;
        this.isFollowing = z;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Case 0 skips the call when the user id is null. For example, isFollowing true with
            // an id present passes that id and false.
            case 0:
                boolean z = !this.isFollowing;
                String userId = this.item.getUserId();
                if (userId != null) {
                    this.onToggle.invoke(userId, Boolean.valueOf(z));
                }
                return Unit.INSTANCE;
            // Case 1 accepts a null onToggle and does nothing then. It sends the empty string for
            // a missing id instead of skipping.
            default:
                Function2 function2 = this.onToggle;
                if (function2 != null) {
                    String userId2 = this.item.getUserId();
                    function2.invoke(userId2 == null ? "" : userId2, Boolean.valueOf(!this.isFollowing));
                }
                return Unit.INSTANCE;
        }
    }
}
