/*
 * Declares two static composition locals, each falling back to a HeaderDefaultAction(11) instance
 * when no provider supplies a value. Also declares a composable modifier helper that opens and
 * closes a replace group and hands back the modifier it received.
 */
package live.vync.core.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;

import defaults.HeaderDefaultAction;

public abstract class SharedTransitionLocalsKt {
    /**
     * staticCompositionLocalOf does not track individual readers, so providing a new value
     * recomposes the whole content under the provider.
     */
    public static final ProvidableCompositionLocal sharedTransitionLocal =
            CompositionLocalKt.staticCompositionLocalOf(new HeaderDefaultAction(11));
    public static final ProvidableCompositionLocal sharedBoundsLocal =
            CompositionLocalKt.staticCompositionLocalOf(new HeaderDefaultAction(11));

    @Composable
    @FunctionKeyMeta(endOffset = 1159, key = -1727616150, startOffset = 700)
    public static final Modifier optionalSharedBounds(Modifier modifier, String key, Composer composer, int changed) {
        // The replace group opened here must be closed by endReplaceGroup before returning, or the
        // composer's group structure becomes unbalanced.
        composer.startReplaceGroup(-1727616150);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1727616150, changed, -1,
                    "live.vync.core.ui.optionalSharedBounds (SharedTransitionLocals.kt:18)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        // No shared bounds are applied; the modifier is returned unchanged
        return modifier;
    }
}
