/*
 * Re-runs a tab's composable from the captured search state, query and change flags. A classId of
 * 0 calls restartTabContent, and any other value calls restartTabPlaceholder. The value that call
 * returns is returned unchanged. The integer second argument is unboxed and discarded.
 */
package live.vync.features.search.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.search.viewmodel.SearchUiState;

public final class SearchScreenContent implements Function2 {
    public final int classId;
    public final SearchUiState uiState;
    public final String query;
    /**
     * No defaults mask is captured, because both restart calls take only the change flags.
     */
    public final int changed;

    public SearchScreenContent(SearchUiState searchUiState, String str, int i, int i2) {
        this.classId = i2;
        this.uiState = searchUiState;
        this.query = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return SearchGlobalScreenKt.restartTabContent(this.uiState, this.query, composer, this.changed);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SearchGlobalScreenKt.restartTabPlaceholder(this.uiState, this.query, composer2, this.changed);
        }
    }
}
