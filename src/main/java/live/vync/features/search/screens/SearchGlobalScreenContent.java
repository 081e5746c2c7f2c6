/*
 * Holds every argument of a search screen composable and replays them when Compose calls it with a
 * composer, choosing between SearchGlobalContent and SearchGlobalResults by mode. Both branches
 * forward the same captured title, state, callbacks, filter map, spacing and flag ints unchanged.
 * One instance therefore always renders the same variant with the values it was built with.
 */
package live.vync.features.search.screens;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.search.viewmodel.SearchTrendingState;

public final class SearchGlobalScreenContent implements Function2 {
    public SearchGlobalScreenContent(String title, String subtitle, SearchTrendingState uiState, boolean enabled, Function1 onQueryChange, Function1 onSearch, Function1 onClear, Function1 onFilter, Function1 onTabSelect, Function1 onItemClick, Function2 content, Map filters, Function2 trailingContent, float spacing, int flags, int changedFlags, int defaultFlags, int mode) {
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.uiState = uiState;
        this.enabled = enabled;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onFilter = onFilter;
        this.onTabSelect = onTabSelect;
        this.onItemClick = onItemClick;
        this.content = content;
        this.filters = filters;
        this.trailingContent = trailingContent;
        this.spacing = spacing;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Mode 0 renders SearchGlobalContent; any other value renders SearchGlobalResults.
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // The changed argument is only cast to Integer and never forwarded. The three flag
                // ints captured at construction go to the composable instead, along with the live
                // composer.
                return SearchGlobalScreenKt.SearchGlobalContent(title, subtitle, uiState, enabled, onQueryChange, onSearch, onClear, onFilter, onTabSelect, onItemClick, content, filters, trailingContent, spacing, composer, flags, changedFlags, defaultFlags);
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changed).getClass();
                return SearchGlobalScreenKt.SearchGlobalResults(title, subtitle, uiState, enabled, onQueryChange, onSearch, onClear, onFilter, onTabSelect, onItemClick, content, filters, trailingContent, spacing, composer2, flags, changedFlags, defaultFlags);
        }
    }

    public final String title;
    public final String subtitle;
    public final SearchTrendingState uiState;
    public final boolean enabled;
    public final Function1 onQueryChange;
    public final Function1 onSearch;
    public final Function1 onClear;
    public final Function1 onFilter;
    public final Function1 onTabSelect;
    public final Function1 onItemClick;
    public final Function2 content;
    public final Map filters;
    public final Function2 trailingContent;
    public final float spacing;
    /**
     * flags, changedFlags and defaultFlags are stored as given and passed as the last three
     * arguments of whichever composable mode selects.
     */
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Fixed at construction, so each instance always renders the same variant.
     */
    public final int mode;
}
