/*
 * Replays a TimeUsageHeader call with two captured long usage values. It passes the stored changed
 * flags with the low bit set, after running them through updateChangedFlags.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeUsageHeaderLambda implements Function2 {
    public final long totalUsage;
    public final long averageUsage;
    public final int changedFlags;

    public TimeUsageHeaderLambda(long totalUsage, long averageUsage, int changedFlags) {
        this.totalUsage = totalUsage;
        this.averageUsage = averageUsage;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed argument is only unboxed; its number is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TimeManagementScreenKt.TimeUsageHeader(totalUsage, averageUsage, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
