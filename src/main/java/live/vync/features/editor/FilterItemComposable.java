/*
 * Wraps a filter item call so it can be re-run as a two-argument Composer callback. classId
 * chooses between the image editor's FilterItem and the style panel's filterItem, and both receive
 * the captured filter, selection flag and click action.
 */
package live.vync.features.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.panels.StylePanelKt;
import live.vync.features.editor.models.FilterModel;

public final class FilterItemComposable implements Function2{
public final int classId;
public final FilterModel $filter;
public final boolean $isSelected;
public final Function0 $onClick;
public final int $changed;

public FilterItemComposable(FilterModel filterModel, boolean z, Function0 function0, int i, int i2) {
    this.classId = i2;
    this.$filter = filterModel;
    this.$isSelected = z;
    this.$onClick = function0;
    this.$changed = i;
}

@Override
public final Object invoke(Object obj, Object obj2) {
    switch (this.classId) {
        case 0:
            ((Integer) obj2).intValue();
            // ORs 1 into the stored flags and passes the result through updateChangedFlags before
            // calling FilterItem; the default case passes $changed as stored, with neither step.
            int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            ImageEditorScreenKt.FilterItem(this.$filter, this.$isSelected, this.$onClick, (Composer)obj, $dirty);
            // Returns Unit after the call, whereas the default case returns whatever filterItem
            // returns.
            return Unit.INSTANCE;
        default:
            Composer composer = (Composer)obj;
            ((Integer)obj2).getClass();
            return StylePanelKt.filterItem(this.$filter, this.$isSelected, this.$onClick, composer, this.$changed);
    }
}
}
