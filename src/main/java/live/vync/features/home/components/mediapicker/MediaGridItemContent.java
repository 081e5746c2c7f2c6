/*
 * Renders one cell of the media grid. Given a grid index, it looks up the MediaFile in items and
 * works out from selectedState whether the item is selected, what its 1-based order is in a
 * multi-select, and whether it may still be tapped. It then draws MediaItem with a remembered
 * click callback. The selection list is read from shared state on every recomposition, while the
 * click callback is rebuilt only when config, either callback or the item changes.
 */
package live.vync.features.home.components.mediapicker;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.core.media.MediaFile;
import live.vync.core.media.MediaPickerConfig;
import live.vync.features.editor.cinema.panels.EditorActionCallback;

public final class MediaGridItemContent implements Function4 {
    public final List items;
    public final MediaPickerConfig config;
    public final Function1 onSelectionChanged;
    public final Function0 onItemPicked;
    /**
     * Holds the current selection as a List of MediaFile; it is read here and also handed to the
     * click callback.
     */
    public final MutableState selectedState;

    public MediaGridItemContent(List items, MediaPickerConfig config, Function1 onSelectionChanged,
            Function0 onItemPicked, MutableState selectedState) {
        this.items = items;
        this.config = config;
        this.onSelectionChanged = onSelectionChanged;
        this.onItemPicked = onItemPicked;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Unboxes the generic arguments and runs the typed overload; the result is always Unit.
        invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 24016, key = -1117249557, startOffset = 23978)
    public final void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 1 and 2 of changed describe scope. When both are 0 the caller gave no verdict, so
        // the composer compares scope itself and records 4 for changed or 2 for same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Same scheme for index in bits 4 and 5: 32 for changed, 16 for same.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        boolean enabled = true;
        // The masked value equals 146 only when the same-markers 2 and 16 for scope and index are
        // set, bit 128 came in from the caller, and bit 0 is clear. Otherwise the body runs; a
        // call that does not execute ends at skipToGroupEnd.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, dirty, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // The index is taken to lie within items; a larger one throws
            // IndexOutOfBoundsException.
            MediaFile item = (MediaFile) this.items.get(index);
            composer.startReplaceGroup(964238096);
            State selected = this.selectedState;
            boolean isSelected = false;
            // Matches on the id field with == and stops at the first hit.
            for (MediaFile selectedItem : (List<MediaFile>) selected.getValue()) {
                if (selectedItem.id == item.id) {
                    isSelected = true;
                    break;
                }
            }
            MediaPickerConfig config = this.config;
            Integer selectionNumber = null;
            if (config.multiSelect && isSelected) {
                // Shows the 1-based position of the item within the current selection.
                int selectedIndex = -1;
                int position = 0;
                for (MediaFile selectedItem : (List<MediaFile>) selected.getValue()) {
                    if (selectedItem.id == item.id) {
                        selectedIndex = position;
                        break;
                    }
                    position++;
                }
                // Example: with selection [A, B, C] and item B, the loop stops at position 1, so
                // selectionNumber is 2. Outside multi-select the number stays null.
                if (selectedIndex >= 0) {
                    selectionNumber = selectedIndex + 1;
                }
            }
            // Unselected items are disabled once the selection is full, while selected ones stay
            // enabled. With maxSelection 3 and three items chosen, a fourth item is disabled; a
            // maxSelection of 0 disables every unselected item.
            if (!isSelected && ((List) selected.getValue()).size() >= config.maxSelection) {
                enabled = false;
            }
            // The non-short-circuit | makes every changed check run on every pass, keeping the
            // composer's comparisons in the same order each time.
            boolean invalid = composer.changedInstance(config) | composer.changed(this.onSelectionChanged)
                    | composer.changed(this.onItemPicked) | composer.changedInstance(item);
            Object onClick = composer.rememberedValue();
            // The callback is rebuilt when any input changed or nothing has been remembered yet;
            // otherwise the stored instance is reused across recompositions.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                EditorActionCallback callback = new EditorActionCallback(item, config, this.onSelectionChanged,
                        this.onItemPicked, this.selectedState, 1);
                composer.updateRememberedValue(callback);
                onClick = callback;
            }
            MediaItemKt.MediaItem(item, isSelected, selectionNumber, (Function0) onClick, null, enabled, composer, 8, 16);
            // Closes the group opened by startReplaceGroup on this path; the skip path never opens
            // it.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
