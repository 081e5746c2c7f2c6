/*
 * Holds every argument of one BottomSheetWrapper call so that the call can be made again later
 * with exactly the same inputs. The constructor stores the arguments along with the caller's
 * changed and default masks. invoke receives a Composer and a changed integer from the Compose
 * runtime, passes the stored values straight back into
 * BottomSheetWrapperKt.BottomSheetWrapper_iY76eCg, and returns Unit. All fields are final and set
 * only in the constructor, so every invocation replays the same arguments.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetWrapperLambda implements Function2 {
    /**
     * Chooses the branch in invoke; 0 takes the first case and any other value takes the default
     * case.
     */
    public final int variant;
    public final Function0 $onDismissRequest;
    public final SheetState $sheetState;
    public final Float $maxHeight;
    public final boolean $showHandle;
    public final boolean $skipHalfExpanded;
    public final Color $containerColor;
    public final float $tonalElevation;
    public final boolean $visible;
    public final Function3 $content;
    /**
     * The caller's masks are stored and replayed rather than recomputed, so the repeated call
     * treats the same parameters as changed or omitted as the first call did.
     */
    public final int $$changed;
    public final int $$default;

    public BottomSheetWrapperLambda(Function0 onDismissRequest, SheetState sheetState, Float maxHeight, boolean showHandle, boolean skipHalfExpanded, Color containerColor, float tonalElevation, boolean visible, Function3 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.$onDismissRequest = onDismissRequest;
        this.$sheetState = sheetState;
        this.$maxHeight = maxHeight;
        this.$showHandle = showHandle;
        this.$skipHalfExpanded = skipHalfExpanded;
        this.$containerColor = containerColor;
        this.$tonalElevation = tonalElevation;
        this.$visible = visible;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // OR-ing in bit 0 marks the repeated call as forced. The wrapper's skip check
                    // then runs its body even when every argument reads as unchanged, which is the
                    // point of re-invoking it.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    BottomSheetWrapperKt.BottomSheetWrapper_iY76eCg(this.$onDismissRequest, this.$sheetState, this.$maxHeight, this.$showHandle, this.$skipHalfExpanded, this.$containerColor, this.$tonalElevation, this.$visible, this.$content, composer, updateChangedFlags, this.$$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    BottomSheetWrapperKt.BottomSheetWrapper_iY76eCg(this.$onDismissRequest, this.$sheetState, this.$maxHeight, this.$showHandle, this.$skipHalfExpanded, this.$containerColor, this.$tonalElevation, this.$visible, this.$content, composer, updateChangedFlags, this.$$default);
                    return Unit.INSTANCE;
                }
        }
    }
}
