/*
 * Renders a usage chart item in a lazy list from a DataSuccess value and a Locale. caseIndex 0
 * chooses the daily chart and any other value the weekly chart, with the locale passed through
 * unchanged.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.Locale;

import kotlin.jvm.functions.Function3;

import live.vync.features.settings.viewmodel.DataSuccess;

public final class TimeManagementLocaleLambda implements Function3 {
    public final int caseIndex;
    public final DataSuccess viewModel;
    /**
     * Captured once at construction and final, so this instance keeps the same locale for every
     * call.
     */
    public final Locale locale;

    public TimeManagementLocaleLambda(DataSuccess viewModel, Locale locale, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.locale = locale;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        LazyItemScope scope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (caseIndex) {
            case 0:
                return TimeManagementScreenKt.dailyChartItem(viewModel, locale, scope, composer, intValue);
            default:
                return TimeManagementScreenKt.weeklyChartItem(viewModel, locale, scope, composer, intValue);
        }
    }
}
