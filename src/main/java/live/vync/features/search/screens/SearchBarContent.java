/*
 * Re-runs one of two search bar composables with the captured state, query callback, query text
 * and height. A classId of 0 calls restartSearchBar, and any other value calls
 * restartSearchBarCompact. Whatever that call returns is returned unchanged. The integer second
 * argument is unboxed but not used.
 */
package live.vync.features.search.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.search.viewmodel.SearchUiState;

public final class SearchBarContent implements Function2 {
    public final int classId;
    public final SearchUiState uiState;
    public final Function1 onQueryChange;
    public final String query;
    public final float height;
    public final int changed;
    public final int defaults;

    public SearchBarContent(SearchUiState searchUiState, Function1 function1, String str, float f, int i, int i2, int i3) {
        this.classId = i3;
        this.uiState = searchUiState;
        this.onQueryChange = function1;
        this.query = str;
        this.height = f;
        // changed and defaults are handed to the restart calls as stored. Unlike
        // SearchUserCardLambda, this class does not set the force bit itself.
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return SearchGlobalScreenKt.restartSearchBar(this.uiState, this.onQueryChange, this.query, this.height, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SearchGlobalScreenKt.restartSearchBarCompact(this.uiState, this.onQueryChange, this.query, this.height, composer2, this.changed, this.defaults);
        }
    }
}
