/*
 * Replays a BarChart call from TimeManagementScreenKt with the values, labels, modifier, changed
 * flags and mask captured at construction, so the chart can be drawn again through a plain
 * two-argument function. The two caseIndex branches do the same work. They differ only in reading
 * the incoming changed argument with getClass or intValue, and in both that number is discarded.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BarChartLambda implements Function2 {
    public final int caseIndex;
    public final List values;
    public final List labels;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Passed through to BarChart untouched as its last argument.
     */
    public final int mask;

    public BarChartLambda(List values, List labels, Modifier modifier, int changedFlags, int mask, int caseIndex) {
        this.caseIndex = caseIndex;
        this.values = values;
        this.labels = labels;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored flags get their low bit set before updateChangedFlags adjusts them;
                // for example, stored flags of 6 become 7 before the update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TimeManagementScreenKt.BarChart(values, labels, modifier, composer, updateChangedFlags, mask);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TimeManagementScreenKt.BarChart(values, labels, modifier, composer2, updateChangedFlags2, mask);
                return Unit.INSTANCE;
        }
    }
}
