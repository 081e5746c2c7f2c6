/*
 * Replays FeedMediaStripKt.renderFeedMediaStripCounter with a stored list state, item count,
 * modifier and masks, and returns that call's result.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class LazyListContent implements Function2 {
    public final LazyListState listState;
    public final int itemCount;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public LazyListContent(LazyListState lazyListState, int i, Modifier modifier, int i2, int i3) {
        this.listState = lazyListState;
        this.itemCount = i;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The masks go through unchanged, without the force bit or updateChangedFlags seen in the
        // other holders, and the int argument above is only null-checked through getClass.
        return FeedMediaStripKt.renderFeedMediaStripCounter(this.listState, this.itemCount, this.modifier, composer, this.changed, this.defaults);
    }
}
