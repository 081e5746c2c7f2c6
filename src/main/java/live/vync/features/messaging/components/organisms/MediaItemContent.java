/*
 * Draws one thumbnail in a lazy list of MediaFile items. The typed invoke takes the item at the
 * index and sets its selected state from selectedIds and its 1-based order from ids. It caches
 * press and long-press handlers bound to that item, then passes everything to
 * ChatAttachmentTrayKt.RecentThumbDefault. The four-argument invoke only unboxes its arguments and
 * delegates.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.core.media.MediaFile;
import live.vync.features.home.components.MediaActionRunner;

public final class MediaItemContent implements Function4 {
    public final List items;
    /**
     * Only this set decides isSelected, and ids separately supplies the order number. An item can
     * therefore be shown selected with a null number if its id is absent from ids.
     */
    public final Set selectedIds;
    public final List ids;
    public final boolean isEnabled;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;

    public MediaItemContent(List items, Set selectedIds, List ids, boolean isEnabled, Function1 onItemClick, Function1 onItemLongClick) {
        this.items = items;
        this.selectedIds = selectedIds;
        this.ids = ids;
        this.isEnabled = isEnabled;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer $composer, int $changed) {
        MediaFile media;
        Function0 onPress;
        Function0 onLongPress;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(scope) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when bit 0 is clear and the masked bits equal 146. A scope or
        // index the composer sees as changed sets 4 or 32 instead of 2 or 16, so the thumbnail is
        // redrawn.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            media = (MediaFile) this.items.get(index);
            $composer.startReplaceGroup(871326605);
            boolean isSelected = this.selectedIds.contains(media.mediaId);
            // indexOf returns the first equal mediaId, or -1 when absent. For example, with ids
            // [p, q, r] and mediaId r, orderIndex is 2 and the number shown is 3.
            int orderIndex = this.ids.indexOf(media.mediaId);
            // 1-based position in the selection order, or null when the item is not selected.
            Integer selectionNumber = orderIndex >= 0 ? Integer.valueOf(orderIndex + 1) : null;
            Function1 $onItemClick = this.onItemClick;
            // changedInstance compares the MediaFile by identity, so a new MediaFile object
            // rebuilds the handler even with the same id. The non-short-circuit | runs both checks
            // on every pass.
            boolean invalidPress = $composer.changed($onItemClick) | $composer.changedInstance(media);
            Object pressValue = $composer.rememberedValue();
            if (invalidPress || pressValue == Composer.Companion.getEmpty()) {
                pressValue = new MediaActionRunner($onItemClick, media, 1);
                $composer.updateRememberedValue(pressValue);
            }
            onPress = (Function0) pressValue;
            Function1 $onItemLongClick = this.onItemLongClick;
            boolean invalidLongPress = $composer.changed($onItemLongClick) | $composer.changedInstance(media);
            // Each rememberedValue call reads the next slot in turn. The press handler must
            // therefore be read and stored before the long-press one, or cached handlers would be
            // swapped on the next recomposition.
            Object longPressValue = $composer.rememberedValue();
            if (invalidLongPress || longPressValue == Composer.Companion.getEmpty()) {
                longPressValue = new MediaActionRunner($onItemLongClick, media, 2);
                $composer.updateRememberedValue(longPressValue);
            }
            onLongPress = (Function0) longPressValue;
            ChatAttachmentTrayKt.RecentThumbDefault(media, isSelected, selectionNumber, this.isEnabled, onPress, onLongPress, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
