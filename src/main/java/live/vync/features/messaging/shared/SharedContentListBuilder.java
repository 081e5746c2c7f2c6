/*
 * A list-building callback for lazy layouts that emits one item per entry of the UiState it holds.
 * Variant 0 expects a LazyGridScope and lays out state.media with MediaGridItem. Any other variant
 * expects a LazyListScope and lays out state.links with SharedLinkItem. Both pass onItemClick to
 * the item content.
 */
package live.vync.features.messaging.shared;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.screens.ChatListMappers;
import live.vync.features.messaging.screens.ListItemKeySelector;

public final class SharedContentListBuilder implements Function1 {
    public final int variant;
    public final UiState state;
    public final Function1 onItemClick;

    public SharedContentListBuilder(UiState state, Function1 onItemClick, int variant) {
        this.variant = variant;
        this.state = state;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LazyGridScope lazyGridScope = (LazyGridScope) obj;
                // The list is read when the builder runs, and the same reference feeds the count,
                // the key selector, the content-type selector and the item lambda, so all four see
                // one list.
                List media = this.state.media;
                ChatListMappers mappers = new ChatListMappers(11);
                ListItemKeySelector itemKey = new ListItemKeySelector(media, 5, mappers);
                ListItemKeySelector contentType = new ListItemKeySelector(media, 6);
                // The null argument is the grid span, which leaves each item at the default single
                // cell; the list variant has no span parameter.
                lazyGridScope.items(media.size(), itemKey, null, contentType, (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new MediaGridItem(media, this.onItemClick)));
                return Unit.INSTANCE;
            default:
                LazyListScope lazyListScope = (LazyListScope) obj;
                List links = this.state.links;
                ChatListMappers mappers2 = new ChatListMappers(12);
                ListItemKeySelector itemKey2 = new ListItemKeySelector(links, 3, mappers2);
                ListItemKeySelector contentType2 = new ListItemKeySelector(links, 4);
                lazyListScope.items(links.size(), itemKey2, contentType2, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new SharedLinkItem(links, this.onItemClick)));
                return Unit.INSTANCE;
        }
    }
}
