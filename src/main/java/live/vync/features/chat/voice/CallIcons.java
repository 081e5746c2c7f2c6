/*
 * Holds one cached composable lambda that draws the end-call icon: a white filled Close vector, 28
 * dp square, with the content description "End call". The lambda instance uses key -103047221, the
 * same key given in the function metadata and the trace event. renderEndCallIcon simply forwards
 * to the private body.
 */
package live.vync.features.chat.voice;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.vync.features.auth.screens.ComposableIndexDispatcher;

public abstract class CallIcons {

    public static final ComposableLambda endCallIcon = ComposableLambdaKt.composableLambdaInstance(-103047221, false, new ComposableIndexDispatcher(23));

    public static Unit renderEndCallIcon(Composer composer, int i) {
        return endCallIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6370, key = -103047221, startOffset = 6115)
    private static final Unit endCallIconContent(Composer composer, int i) {
        // The body runs only when shouldExecute accepts the change bits; the first argument is
        // true unless the low two bits of i equal 2. When it declines, skipToGroupEnd skips the
        // group so the composer's structure stays consistent.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace events are emitted only while a trace is in progress, and they bracket the
            // icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-103047221, i, -1, "live.vync.features.chat.voice.ComposableSingletons$VoiceCallScreenKt.lambda$-103047221.<anonymous> (VoiceCallScreen.kt:157)");
            }
            ImageVector close = CloseKt.getClose(Icons.Filled.INSTANCE);
            long white = Color.Companion.getWhite_0d7_KjU();
            // The modifier fixes the icon at 28 dp square, and the tint is passed as the white
            // color's raw long value.
            IconKt.Icon_ww6aTOc_2(close, "End call", SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(28)), white, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
