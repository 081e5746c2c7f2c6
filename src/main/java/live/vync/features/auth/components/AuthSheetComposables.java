/*
 * Holds a cached composable lambda that draws a 24 dp back icon tinted with the theme's onSurface
 * color. backIconLambda is built once with a LudoComposableDispatcher(26), under the same key that
 * backIconBody's metadata carries. backIcon$lambda$0 forwards to backIconBody, which either draws
 * the icon or skips its group when Compose reports nothing changed.
 */
package live.vync.features.auth.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.features.cylara.game.ludo.screens.LudoComposableDispatcher;

public abstract class AuthSheetComposables {
    /**
     * The false argument creates the lambda as untracked, so it is not recorded for recomposition.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(86333397, false, new LudoComposableDispatcher(26));

    public static Unit backIcon$lambda$0(Composer composer, int $changed) {
        return backIconBody(composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2973, key = 86333397, startOffset = 2657)
    private static final Unit backIconBody(Composer $composer, int $changed) {
        // Skips only when the low two bits equal 2 (parameters unchanged) and bit 0, the force
        // flag, is clear. For example, $changed of 2 skips and 3 runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Trace start and end are paired, and each runs only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(86333397, $changed, -1, "live.vync.features.auth.components.ComposableSingletons$AuthSheetScaffoldKt.lambda$86333397.<anonymous> (AuthSheetScaffold.kt:63)");
            }
            // The painter is loaded from R.drawable.ic_back on each run; "Back" below is the
            // accessibility description.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_back, $composer, 0);
            long onSurface = MaterialTheme.INSTANCE.getColorScheme($composer, 6).getOnSurface_0d7_KjU();
            // Requests a fixed 24 dp square whatever size the caller lays out around it.
            IconKt.Icon_ww6aTOc_3(painter, "Back", SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)), onSurface, $composer, Painter.$stable | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the output this group produced last time.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
