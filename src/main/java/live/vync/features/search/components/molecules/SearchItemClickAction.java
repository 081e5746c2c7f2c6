/*
 * Turns a click on a search result into a call of a one-argument callback, passing an id or a
 * username read from the item. The classId given at construction picks one of five behaviours;
 * invoke switches on it and always returns Unit. The two constructors store the same fields and
 * differ only in parameter order.
 */
package live.vync.features.search.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.search.models.SearchResultItem;

public final class SearchItemClickAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final SearchResultItem item;

    public SearchItemClickAction(SearchResultItem searchResultItem, Function1 function1, int i) {
        this.classId = i;
        this.item = searchResultItem;
        this.callback = function1;
    }

    public SearchItemClickAction(Function1 function1, SearchResultItem searchResultItem, int i) {
        this.classId = i;
        this.callback = function1;
        this.item = searchResultItem;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Cases 0 and 1 behave the same: the callback runs only when the item has a community
            // id, so a null id makes the click do nothing.
            case 0:
                String communityId = this.item.getCommunityId();
                if (communityId != null) {
                    this.callback.invoke(communityId);
                }
                return Unit.INSTANCE;
            case 1:
                String communityId2 = this.item.getCommunityId();
                if (communityId2 != null) {
                    this.callback.invoke(communityId2);
                }
                return Unit.INSTANCE;
            // Prefers the user username, then the username, then the empty string, so the callback
            // is always called. For example, a null user username with username "abc" passes
            // "abc".
            case 2:
                SearchResultItem searchResultItem = this.item;
                Function1 function1 = this.callback;
                String userUsername = searchResultItem.getUserUsername();
                if (userUsername == null) {
                    userUsername = searchResultItem.getUsername();
                    if (userUsername == null) {
                        userUsername = "";
                    }
                }
                function1.invoke(userUsername);
                return Unit.INSTANCE;
            // Reverses the order of case 2 and has no empty-string fallback, so when both names
            // are null the callback is skipped.
            case 3:
                SearchResultItem searchResultItem2 = this.item;
                Function1 function12 = this.callback;
                String username = searchResultItem2.getUsername();
                if (username == null) {
                    username = searchResultItem2.getUserUsername();
                }
                if (username != null) {
                    function12.invoke(username);
                }
                return Unit.INSTANCE;
            // Any other classId treats the callback itself as optional and passes the user id, or
            // the empty string when the id is null.
            default:
                Function1 function13 = this.callback;
                if (function13 != null) {
                    String userId = this.item.getUserId();
                    function13.invoke(userId == null ? "" : userId);
                }
                return Unit.INSTANCE;
        }
    }
}
