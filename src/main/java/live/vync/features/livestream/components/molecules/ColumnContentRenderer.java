/*
 * Supplies the content of a Column by forwarding the captured modifier and four click callbacks,
 * together with the ColumnScope, Composer and changed-int it is given, to
 * LivestreamSettingsBottomSheetKt.audienceSettingsEntry. It returns that function's result
 * unchanged and holds no state of its own.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ColumnContentRenderer implements Function3 {
    public final Function0 onPrimaryClick;
    public final Modifier modifier;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final Function0 onQuaternaryClick;

    public ColumnContentRenderer(Function0 onPrimaryClick, Modifier modifier, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onQuaternaryClick) {
        this.onPrimaryClick = onPrimaryClick;
        this.modifier = modifier;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onQuaternaryClick = onQuaternaryClick;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The casts fix the argument order callers must use: the scope first, then the Composer,
        // then a boxed Integer. Any other type throws ClassCastException, and a null changed value
        // fails when it is unboxed.
        ColumnScope ColumnContent = (ColumnScope) scope;
        Composer composer2 = (Composer) composer;
        int intValue = (Integer) changed;
        Function0 primaryClick = this.onPrimaryClick;
        // The modifier comes first and the scope comes after the four callbacks in this call. The
        // changed value is passed as received, without updateChangedFlags.
        return LivestreamSettingsBottomSheetKt.audienceSettingsEntry(this.modifier, primaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onQuaternaryClick, ColumnContent, composer2, intValue);
    }
}
