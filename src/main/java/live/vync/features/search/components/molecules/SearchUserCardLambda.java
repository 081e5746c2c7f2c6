/*
 * Re-runs the SearchUserCard composable with the captured card arguments when Compose calls back
 * with a composer. Both branches of the switch on classId make the same call, so classId has no
 * effect on the result. The second argument of invoke is never read.
 */
package live.vync.features.search.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.search.models.SearchResultItem;

public final class SearchUserCardLambda implements Function2 {
    public final int classId;
    public final SearchResultItem item;
    public final Function1 onItemClick;
    public final Function2 onFollowChange;
    public final Map followStates;
    public final String text;
    public final Modifier modifier;
    /**
     * These are the change flags from the first call. Or-ing in 1 before updateChangedFlags sets
     * the lowest bit, which Compose reads as a forced recomposition, so the restarted call does
     * not skip.
     */
    public final int changed;
    /**
     * Bit mask of the parameters left at their default values. It is passed through unchanged.
     */
    public final int defaults;

    public SearchUserCardLambda(SearchResultItem searchResultItem, Function1 onItemClick, Function2 onFollowChange, Map followStates, String text, Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.item = searchResultItem;
        this.onItemClick = onItemClick;
        this.onFollowChange = onFollowChange;
        this.followStates = followStates;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                SearchUserCardKt.SearchUserCard(this.item, this.onItemClick, this.onFollowChange, this.followStates, this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                SearchUserCardKt.SearchUserCard(this.item, this.onItemClick, this.onFollowChange, this.followStates, this.text, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
