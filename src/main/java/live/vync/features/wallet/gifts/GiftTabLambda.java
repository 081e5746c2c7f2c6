/*
 * Holds one recomposition restart callback that serves three composables, chosen by the tag fixed
 * at construction. When the Compose runtime invokes it with a Composer and a changed-flags
 * integer, it passes its two captured objects and its stored dirty flags to the selected restart
 * function. Tag 0 restarts the recent-gift row, tag 1 a widget, and any other tag a display item.
 */
package live.vync.features.wallet.gifts;

import androidx.compose.runtime.Composer;

import display.DisplayKt;
import display.DisplayStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.wallet.api.RecentGiftDto;
import live.vync.features.widget.WidgetKt;
import live.vync.features.widget.WidgetModel;

import models.DisplayItem;

/** Merged recomposition lambdas; {@code $tag} picks which composable is restarted. */
public final class GiftTabLambda implements Function2 {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 falls to the display case.
     */
    public final int $tag;
    public final Object first;
    public final Object second;
    public final int $dirty;

    public GiftTabLambda(Object first, Object second, int dirty, int tag) {
        this.$tag = tag;
        this.first = first;
        this.second = second;
        this.$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts first and second to the types that tag needs, so the constructor must
        // have received the matching pair; a mismatched pair fails here with ClassCastException.
        switch (this.$tag) {
            case 0: {
                RecentGiftDto recent = (RecentGiftDto) this.first;
                Function1 onClick = (Function1) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                return MyGiftingTabKt.restartRecentRow(recent, onClick, composer, this.$dirty);
            }
            case 1: {
                WidgetModel widget = (WidgetModel) this.first;
                Function2 content = (Function2) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                return WidgetKt.restartWidget(widget, content, composer, this.$dirty);
            }
            default: {
                DisplayItem item = (DisplayItem) this.first;
                DisplayStyle style = (DisplayStyle) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                return DisplayKt.restartDisplay(item, style, composer, this.$dirty);
            }
        }
    }
}
