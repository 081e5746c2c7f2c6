/*
 * Fills a LazyListScope with one row per element of items. It calls items with the list size, a
 * key function and a content-type function built from the list. The row content is
 * HandRaisedItemContent wrapped in a composable lambda whose key 2039820996 matches that class's
 * FunctionKeyMeta key. The same list is given as both the rows and the full participant list, so
 * the top-row rule compares against items.size().
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.settings.auth.ComposableDispatcher;
import live.vync.core.media.IndexedFunctionAdapter;
import live.vync.core.mentions.ui.ItemKeyExtractor;

public final class ParticipantListBuilder implements Function1 {
    public final List items;
    public final long colorValue;
    public final Function1 onItemClick;
    public final Function1 onLongPress;
    public final Function1 onSecondaryAction;
    public final Map labels;

    public ParticipantListBuilder(List list, long j, Function1 function1, Function1 function12, Function1 function13, Map map) {
        this.items = list;
        this.colorValue = j;
        this.onItemClick = function1;
        this.onLongPress = function12;
        this.onSecondaryAction = function13;
        this.labels = map;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        ComposableDispatcher dispatcher = new ComposableDispatcher(22);
        List list = this.items;
        // onItemClick, onLongPress and onSecondaryAction fill HandRaisedItemContent's mute,
        // promote and lower slots, in that order. With 2 items, the row at index 0 is marked as
        // the top row.
        lazyListScope.items(list.size(), new IndexedFunctionAdapter(3, dispatcher, list), new ItemKeyExtractor(list, 4), (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true, new HandRaisedItemContent(list, list, this.colorValue, this.onItemClick, this.onLongPress, this.onSecondaryAction, this.labels)));
        return Unit.INSTANCE;
    }
}
