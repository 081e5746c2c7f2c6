/*
 * Holds one composable lambda created at class load. Its body draws an always-visible typing
 * indicator with fixed padding, and a public static method exposes that same body.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.vync.features.livestream.components.organisms.ComposableDispatch2;

public abstract class TypingIndicatorSingletons {
    /**
     * Created once and shared. The key matches the body's function key, and passing false means it
     * is not tracked for recomposition.
     */
    public static final ComposableLambda typingIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(-213053128, false, new ComposableDispatch2(9));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4562, key = -213053128, startOffset = 4392)
    private static final Unit typingIndicatorBody(Composer composer, int i) {
        // Skips unless the caller's flags report a change or a forced run, in which case the
        // composer jumps to the end of the group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-213053128, i, -1, "live.vync.features.messaging.components.atoms.ComposableSingletons$TypingIndicatorKt.lambda$-213053128.<anonymous> (TypingIndicator.kt:108)");
            }
            // Padding is 14 dp horizontal and 12 dp vertical. The default mask 4 marks the third
            // parameter, the colour, as defaulted.
            TypingIndicatorKt.TypingIndicator_FNF3uiM(true, PaddingKt.padding_VpY3zN4(Modifier.Companion_3, Dp.constructor_impl(14), Dp.constructor_impl(12)), 0L, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit typingIndicatorContent(Composer composer, int i) {
        // Public entry that forwards the composer and flags to the private body unchanged.
        return typingIndicatorBody(composer, i);
    }
}
