/*
 * Acts as the recompose lambda for ReadReceiptsSettingItem_jIwJxvA. It keeps every argument of one
 * call and replays that call when the composer restarts the scope. It adds 1 to the stored changed
 * flags before passing them through RecomposeScopeImplKt.updateChangedFlags. The defaults mask is
 * passed through unchanged, and the second invoke argument is ignored.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.viewmodel.ReadReceiptsGateViewModel;

public final class ReadReceiptsSettingItemLambda implements Function2 {
    public final boolean checked;
    public final float padding;
    public final Function1 onCheckedChange;
    public final ReadReceiptsGateViewModel viewModel;
    public final int changed;
    public final int defaults;
    public final boolean enabled;
    public final boolean gated;

    /**
     * The first three booleans map in order to checked, enabled and gated, and the last two ints
     * to the changed and defaults masks; swapping them would change how the item renders.
     */
    public ReadReceiptsSettingItemLambda(boolean z, boolean z2, boolean z3, float f, Function1 function1, ReadReceiptsGateViewModel readReceiptsGateViewModel, int i, int i2) {
        this.checked = z;
        this.padding = f;
        this.enabled = z2;
        this.gated = z3;
        this.onCheckedChange = function1;
        this.viewModel = readReceiptsGateViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReadReceiptsGateViewModel readReceiptsGateViewModel = this.viewModel;
        // The composable gets its arguments in constructor order, with the Composer taken from the
        // first invoke argument.
        ReadReceiptsSettingItemKt.ReadReceiptsSettingItem_jIwJxvA(this.checked, this.enabled, this.gated, this.padding, this.onCheckedChange, readReceiptsGateViewModel, (Composer) obj, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
