/*
 * Holds one composable lambda whose body draws nothing. The instance wraps ComposableDispatch3
 * with index 0, whose invoke calls rewardsCommonContent, which forwards to the private body. The
 * key -1944207668 is shared by the lambda, the FunctionKeyMeta annotation and the trace event.
 */
package app.compose.lambdas;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class RewardsCommonLambdas {
    /**
     * Created once when the class is initialised; false is passed as the lambda's tracked flag.
     */
    public static final ComposableLambda rewardsCommonLambda = ComposableLambdaKt.composableLambdaInstance(-1944207668, false, new ComposableDispatch3(0));

    public static Unit rewardsCommonContent(RowScope rowScope, Composer composer, int composition) {
        return rewardsCommonBody(rowScope, composer, composition);
    }

    // Empty row content: only emits composition trace events.
    @Composable
    @FunctionKeyMeta(endOffset = 3489, key = -1944207668, startOffset = 3487)
    private static final Unit rewardsCommonBody(RowScope rowScope, Composer composer, int i) {
        // For i = 16 the mask gives 16, so the first argument is false and bit 0 is 0, letting the
        // composer skip; i = 17 or i = 0 gives true.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1944207668, i, -1, "live.vync.features.rewards.v2.ui.ComposableSingletons$RewardsCommonKt.lambda$-1944207668.<anonymous> (RewardsCommon.kt:70)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped the group must still be closed, so the composer jumps to
            // its end.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
