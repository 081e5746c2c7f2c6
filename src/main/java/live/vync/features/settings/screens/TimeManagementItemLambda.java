/*
 * Renders one time-management lazy-list item from a captured DataSuccess value. caseIndex 0 gives
 * the usage header and any other value gives the hourly chart, both in TimeManagementScreenKt.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.settings.viewmodel.DataSuccess;

public final class TimeManagementItemLambda implements Function3 {
    public final int caseIndex;
    /**
     * Holds a DataSuccess value that both branches receive unchanged.
     */
    public final DataSuccess viewModel;

    public TimeManagementItemLambda(DataSuccess viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        LazyItemScope scope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Unboxing before the switch makes a null changed value fail with NullPointerException in
        // either case.
        int intValue = ((Integer) changedArg).intValue();
        switch (caseIndex) {
            case 0:
                return TimeManagementScreenKt.usageHeaderItem(viewModel, scope, composer, intValue);
            default:
                return TimeManagementScreenKt.hourlyChartItem(viewModel, scope, composer, intValue);
        }
    }
}
