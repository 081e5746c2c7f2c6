/*
 * Holds a cached composable lambda and the body it renders: the text "Go Back", styled with the
 * theme's primary color and body-medium typography, run within the row scope of an OutlinedButton.
 * The lambda's key, -693635312, is the same as the function key meta and the trace key on the
 * body. goBackButton forwards directly to the private body.
 */
package live.vync.features.cylara.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import live.vync.core.theme.AppTypography;

public abstract class CylaRaScreenWrapperKt2 {
    /**
     * The lambda is created once, when the class is initialised. Its tracking flag is false, and
     * it wraps an adapter built with argument 9.
     */
    public static final ComposableLambda goBackButtonLambda = ComposableLambdaKt.composableLambdaInstance(-693635312, false, new live.vync.features.cylara.game.screens.GameRowSlotAdapter(9));

    public static Unit goBackButton(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        return goBackButtonContent($this$OutlinedButton, $composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 18889, key = -693635312, startOffset = 18655)
    private static final Unit goBackButtonContent(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        // Composition is skipped when the change bits say nothing changed and the composer allows
        // it. For example, with $changed 0x10 the first argument is false, so the composer may
        // skip to the group end and emit nothing. With 0x11 the body runs.
        if (!$composer.shouldExecute(($changed & 0x11) != 0x10, $changed & 0x1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing runs only while a trace is in progress. The end call below is guarded the same
        // way, so the two stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-693635312, $changed, -1, "live.vync.features.cylara.screens.ComposableSingletons$CylaRaScreenWrapperKt.lambda$-693635312.<anonymous> (CylaRaScreenWrapper.kt:390)");
        }
        // The typography comes from AppTypography rather than the composer, while the color is
        // read from MaterialTheme through the composer.
        TextStyle bodyMedium = AppTypography.currentTypography().getBodyMedium();
        // Nulls and zeros select the defaults of Text. The trailing ints are Compose change and
        // default masks, passed through unchanged.
        TextKt.Text_Nvy7gAk("Go Back", null, MaterialTheme.INSTANCE.getColorScheme($composer, 6).getPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, $composer, 6, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
