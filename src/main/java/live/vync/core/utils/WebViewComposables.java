/*
 * Holds a single composable lambda for a close icon. closeIconLambda is built once at class load
 * under key 1643116587, wrapping SharedComposableLambda(6). closeIcon exposes the private body so
 * other code can call it directly with a Composer and changed flags.
 */
package live.vync.core.utils;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import lambdas.SharedComposableLambda;
import live.social.R;

public abstract class WebViewComposables {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1643116587, false, new SharedComposableLambda(6));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4407, key = 1643116587, startOffset = 4045)
    private static final Unit lambda_1643116587$lambda$0(Composer composer, int i) {
        // When the composer says not to run, the body skips to its group end and no icon is
        // emitted; Unit is returned either way.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1643116587, i, -1, "live.vync.core.utils.ComposableSingletons$WebViewActivityKt.lambda$1643116587.<anonymous> (WebViewActivity.kt:90)");
            }
            // Draws the ic_close drawable with the common_close string as its content description,
            // tinted with the theme's onSurface color so it follows the current color scheme.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0), StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurface_0d7_KjU(), composer, Painter.$stable, 4);
            // Closes the trace section only when one is active, matching the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit closeIcon(Composer composer, int i) {
        return lambda_1643116587$lambda$0(composer, i);
    }
}
