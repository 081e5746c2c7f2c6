/*
 * Supplies lazy list item content for a share sheet section. It forwards a selection callback and
 * a selected-item state, together with the item scope, Composer and change flags it receives, to a
 * header, body or footer function picked by kind.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyItemSectionLambda implements Function3 {
    public final int kind;
    public final Function1 onSelect;
    public final MutableState selectedState;

    /**
     * The constructor takes kind, then state, then callback, while the targets receive the
     * callback before the state; the named fields keep the two apart.
     */
    public LazyItemSectionLambda(int i, MutableState mutableState, Function1 function1) {
        this.kind = i;
        this.onSelect = function1;
        this.selectedState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        LazyItemScope items = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return ShareBottomSheetKt.sectionHeaderItem(this.onSelect, this.selectedState, items, composer, intValue);
            case 1:
                return ShareBottomSheetKt.sectionBodyItem(this.onSelect, this.selectedState, items, composer, intValue);
            // Kinds other than 0 and 1, including negatives, go to the footer.
            default:
                return ShareBottomSheetKt.sectionFooterItem(this.onSelect, this.selectedState, items, composer, intValue);
        }
    }
}
