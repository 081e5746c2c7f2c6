/*
 * Item content for a lazy list of search results. invoke casts its three arguments to
 * LazyItemScope, Composer and an int change mask. It passes them, after the captured tab, posts,
 * people and onItemClick, to CommunitySearchScreenKt.searchResultItem for variant 0 or to
 * searchSectionItem for any other variant, and returns that call's result.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import search.SearchTab;

public final class CommunityListItemContent implements Function3 {
    public final int variant;
    /**
     * tab, posts, people and onItemClick are final and go unchanged to every call, so new data
     * needs a new instance.
     */
    public final SearchTab tab;
    public final List posts;
    public final List people;
    public final Function1 onItemClick;

    public CommunityListItemContent(SearchTab tab, List posts, List people, Function1 onItemClick, int variant) {
        this.variant = variant;
        this.tab = tab;
        this.posts = posts;
        this.people = people;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    // Unboxing throws NullPointerException on a null mask and ClassCastException
                    // on a non-Integer.
                    int intValue = (Integer) changedArg;
                    return CommunitySearchScreenKt.searchResultItem(tab, posts, people, onItemClick, scope, composer,
                            intValue);
                }
            default:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CommunitySearchScreenKt.searchSectionItem(tab, posts, people, onItemClick, scope, composer,
                            intValue);
                }
        }
    }
}
