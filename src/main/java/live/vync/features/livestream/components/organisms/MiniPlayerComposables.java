/*
 * Provides the content for the mini player's close button: a white ic_close_alt icon, 20 dp
 * square, with the content description Close. closeIconLambda is built once when the class loads
 * and is shared by every caller. It wraps a ComposableSwitchFunction built with 28 under the same
 * key that appears on the body's FunctionKeyMeta. closeIconContent simply forwards to the private
 * body, which does the drawing.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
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
import live.vync.core.theme.AppColors;
import live.vync.features.home.components.organisms.ComposableSwitchFunction;

public abstract class MiniPlayerComposables {

    /**
     * Created once as a static, so all uses share one lambda instance rather than allocating a new
     * one per composition.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-715289695, false, new ComposableSwitchFunction(28));

    /**
     * Public entry that forwards the Composer and its flags unchanged to the private body.
     */
    public static Unit closeIconContent(Composer composer, int i) {
        return closeIconContentBody(composer, i);
    }

    @FunctionKeyMeta(key = -715289695, startOffset = 10465, endOffset = 10738)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit closeIconContentBody(Composer composer, int i) {
        // The body runs when the low two flag bits are anything other than 2. When they equal 2,
        // shouldExecute gets false plus the force bit (i & 1) and may skip, in which case
        // skipToGroupEnd keeps the previous output. For example, i = 3 always runs, while i = 2
        // may be skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end are each guarded by their own isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-715289695, i, -1, "live.vync.features.livestream.components.organisms.ComposableSingletons$LivestreamMiniPlayerKt.lambda$-715289695.<anonymous> (LivestreamMiniPlayer.kt:268)");
            }
            Painter painterPainterResource = PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0);
            long j = AppColors.White;
            int i2 = Painter.$stable;
            // The icon is fixed at 20 by 20 dp and tinted white. Painter.$stable is merged into
            // the flag word for the painter argument.
            IconKt.Icon_ww6aTOc_3(painterPainterResource, "Close", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 20)), j, composer, i2 | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
