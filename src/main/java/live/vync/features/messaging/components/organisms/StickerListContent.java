/*
 * Runs with a lazy list scope or a lazy grid scope as receiver and registers one item per sticker
 * group or per sticker. Both branches pass a null key and an ItemKeyMapper content type that
 * returns null. Both wrap an item composable that gets the same list plus the selection callback.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.stickers.StickerPicker;

// Fills the sticker list (kind 0) or the sticker grid (other kinds).
public final class StickerListContent implements Function1 {
    /**
     * Picks the receiver type: 0 expects a LazyListScope, and any other value expects a
     * LazyGridScope. A mismatch throws ClassCastException.
     */
    public final int kind;
    public final StickerPicker stickerSet;
    public final Function1 onSelect;

    public StickerListContent(StickerPicker stickerPicker, Function1 function1, int i) {
        this.kind = i;
        this.stickerSet = stickerPicker;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) obj;
                // toList copies the groups into a new list, so the count, the mapper and the item
                // composable all index one snapshot.
                List groupedStickers = CollectionsKt.toList(StickerPicker.stickerGroups);
                lazyListScope.items(groupedStickers.size(),  null, new ItemKeyMapper(groupedStickers,  2), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018,  true, new StickerChipItem(groupedStickers, this.stickerSet, this.onSelect)));
                return Unit.INSTANCE;
            default:
                LazyGridScope lazyGridScope = (LazyGridScope) obj;
                StickerPicker stickerPicker = this.stickerSet;
                List availableStickerSets = stickerPicker.stickers;
                // Reads the picker's stickers list as is, without the copy made in the list
                // branch, and passes a null span as well as a null key.
                lazyGridScope.items(availableStickerSets.size(),  null,  null, new ItemKeyMapper(availableStickerSets,  3), (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557,  true, new TextGridItem(availableStickerSets, this.onSelect)));
                return Unit.INSTANCE;
        }
    }
}
