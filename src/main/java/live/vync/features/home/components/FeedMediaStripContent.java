/*
 * Replays one FeedMediaStripKt.FeedMediaStrip_hGBTI10 call when Compose invokes this object with a
 * Composer. It passes back the stored list, selected item, modifier, spacing and five-argument
 * item renderer.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class FeedMediaStripContent implements Function2 {
    public final List items;
    public final Object selectedItem;
    public final Modifier modifier;
    /**
     * spacing is kept as a plain float and passed on unchanged.
     */
    public final float spacing;
    public final Function5 itemContent;
    public final int changed;
    public final int defaults;

    public FeedMediaStripContent(List list, Object obj, Modifier modifier, float f, Function5 function5, int i, int i2) {
        this.items = list;
        this.selectedItem = obj;
        this.modifier = modifier;
        this.spacing = f;
        this.itemContent = function5;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the force bit on changed before updateChangedFlags. The list is the same reference
        // given at construction, so any change made to it since then shows on replay.
        FeedMediaStripKt.FeedMediaStrip_hGBTI10(this.items, this.selectedItem, this.modifier, this.spacing, this.itemContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
