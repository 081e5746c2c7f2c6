/*
 * Compose wrapper that runs a captured content lambda with optional tracing. The generic invoke
 * unboxes its arguments and calls the typed invoke. That method may skip, opens a trace section
 * when tracing is on, and delegates the content call to HashCombiner.invokeContent.
 */
package live.vync.core.utils;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.HashCombiner;

public final class CaptureAsyncContent implements Function2 {
    public final Function2 $content;

    public CaptureAsyncContent(ComposableLambda function2) {
        this.$content = function2;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 3972, key = -472085104, startOffset = 3959)
    public final void invoke(Composer composer, int i) {
        // The composer decides from the changed bits whether to run; when it skips, it jumps to
        // the group end and no trace section is opened.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-472085104, i, -1, "live.vync.core.utils.ComposableSnapshotter.captureAsync.<anonymous>.<anonymous>.<anonymous> (ComposableSnapshotter.kt:108)");
        }
        // The helper runs the content; its result decides whether the trace section is closed.
        if (HashCombiner.invokeContent(composer, 0, this.$content)) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Number, so any boxed numeric type works; a null throws.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
