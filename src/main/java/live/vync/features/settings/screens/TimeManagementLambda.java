/*
 * Binds an Outcome and a Locale to one of two chart bodies, so the pair can be passed around as a
 * single Function2 and rendered later with the composer that Compose supplies.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;

import java.util.Locale;

import kotlin.jvm.functions.Function2;

import live.vync.features.settings.viewmodel.Outcome;

/** Chart content of the time management screen (0 = weekly, otherwise daily). */
public final class TimeManagementLambda implements Function2 {
    public final int index;

    public final Outcome outcome;

    public final Locale locale;

    public TimeManagementLambda(Outcome outcome, Locale locale, int index) {
        this.index = index;
        this.outcome = outcome;
        this.locale = locale;
    }

    /**
     * Both branches pass the same outcome and locale to their chart function and unbox rawFlags
     * with intValue, so a null flags value throws.
     */
    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {

        switch (this.index) {
            case 0:
                return TimeManagementScreenKt.weeklyChartContent(this.outcome, this.locale, (Composer) rawComposer, ((Integer) rawFlags).intValue());
            default:
                return TimeManagementScreenKt.dailyChartContent(this.outcome, this.locale, (Composer) rawComposer, ((Integer) rawFlags).intValue());

        }
    }

}
