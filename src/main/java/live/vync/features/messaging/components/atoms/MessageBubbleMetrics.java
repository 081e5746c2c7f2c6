/*
 * Computes adaptive bubble widths from the screen width. maxBubbleWidth takes 70 percent of the
 * configured screen width, rounds it down and caches it until the width changes. adaptiveMaxWidth
 * raises a requested width to at least that value, again caching the result per input.
 */
package live.vync.features.messaging.components.atoms;

import android.content.res.Configuration;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;

public final class MessageBubbleMetrics {
    /**
     * Stateless singleton; callers reach both methods through this instance.
     */
    public static final MessageBubbleMetrics INSTANCE = new MessageBubbleMetrics();

    @Composable
    @FunctionKeyMeta(endOffset = 1211, key = -1816363903, startOffset = 995)
    public final float maxBubbleWidth_chRvn1I(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1816363903, $changed, -1, "live.vync.features.messaging.components.atoms.MessageBubbleMetrics.maxBubbleWidth (MessageBubbleMetrics.kt:25)");
        }
        // Reading the configuration through the composition local means a change in screen width
        // triggers recomposition here.
        Configuration configuration = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        int screenWidthDp = configuration.screenWidthDp;
        boolean changed = $composer.changed(screenWidthDp);
        Object it$iv = $composer.rememberedValue();
        if (changed || it$iv == Composer.Companion_3.getEmpty()) {
            // Example: a 411 dp wide screen gives 287.7, which floors to 287 dp; a 360 dp screen
            // gives 252 dp.
            Object valueOf = Dp.box_impl(Dp.constructor_impl((float) Math.floor(((float) configuration.screenWidthDp) * 0.7f)));
            $composer.updateRememberedValue(valueOf);
            it$iv = valueOf;
        }
        float value = ((Dp) it$iv).unbox_impl();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return value;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 1681, key = 1603462039, startOffset = 1520)
    public final float adaptiveMaxWidth_786n560(float requestedWidth, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1603462039, $changed, -1, "live.vync.features.messaging.components.atoms.MessageBubbleMetrics.adaptiveMaxWidth (MessageBubbleMetrics.kt:39)");
        }
        float maxWidth = maxBubbleWidth_chRvn1I($composer, ($changed >> 3) & 14);
        boolean changed = $composer.changed(maxWidth);
        // Compares requestedWidth only when the caller has not already certified it as the same or
        // as different; a certified change counts as changed without a comparison.
        boolean changed2 = changed | (((($changed & 14) ^ 6) > 4 && $composer.changed(requestedWidth)) || ($changed & 6) == 4);
        Object it$iv = $composer.rememberedValue();
        if (changed2 || it$iv == Composer.Companion_3.getEmpty()) {
            // Returns the larger of the two widths. Example: requesting 240 dp on a 360 dp screen
            // gives max(240, 252) = 252 dp.
            Object valueOf = Dp.box_impl(Dp.constructor_impl(Math.max(requestedWidth, maxWidth)));
            $composer.updateRememberedValue(valueOf);
            it$iv = valueOf;
        }
        float value = ((Dp) it$iv).unbox_impl();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return value;
    }
}
