/*
 * Adapts lazy-list content lambdas to two ExploreScreenKt item builders chosen by variant. Variant
 * 0 renders trending topics from a list and a callback, and any other value renders the error item
 * from an ErrorState and the view model. The item scope, composer and change flags are passed
 * through unchanged, and the builder's return value is returned.
 */
package live.vync.features.explore.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.explore.viewmodel.ErrorState;
import live.vync.features.explore.viewmodel.ExploreViewModel;

public final class LazyListContent implements Function3 {
    /**
     * 0 selects the trending-topics item; every other value selects the error item.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public LazyListContent(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // Cast to Integer, not Number, so the third argument must be a boxed Integer.
                Integer changed = (Integer) obj3;
                return ExploreScreenKt.exploreTrendingTopicsItem((List) this.primary, (Function1) this.secondary, lazyItemScope, composer, changed);
            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                Integer changed2 = (Integer) obj3;
                return ExploreScreenKt.exploreErrorItem((ErrorState) this.primary, (ExploreViewModel) this.secondary, lazyItemScope2, composer2, changed2);
        }
    }
}
