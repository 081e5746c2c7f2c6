/*
 * Keeps one composable lambda, created once when the class loads, and a body that draws the
 * participant sheet's close icon. The body paints the social_x drawable with the content
 * description "Close", tinted with the theme's onSurface color. It skips itself when the composer
 * says nothing needs redrawing. Trace events are emitted only while a trace is in progress.
 */
package live.vync.features.livestream.components.molecules;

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

import kotlin.Unit;

import live.social.R;
import live.vync.features.home.components.organisms.ComposableSwitchFunction;

public abstract class ComposableSingletons$ParticipantsBottomSheetKt {

    /**
     * Built once with key 933211997 and the tracking flag false; the same key appears in the
     * body's FunctionKeyMeta and trace calls.
     */
    public static final ComposableLambda lambda$933211997 = ComposableLambdaKt.composableLambdaInstance(933211997, false,
            new ComposableSwitchFunction(25));

    /**
     * Calls the icon body directly rather than going through lambda$933211997.
     */
    public static Unit closeIcon(Composer composer, int changed) {
        return lambda_933211997$lambda$0(composer, changed);
    }

    // Close icon shown in the participants sheet header
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2820, key = 933211997, startOffset = 2555)
    private static final Unit lambda_933211997$lambda$0(Composer composer, int changed) {
        // A changed value of 0 or 1 makes the first argument true, so the body runs. A value of 2
        // makes it false, and the body runs only if the composer still chooses to execute.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(933211997, changed, -1,
                        "live.vync.features.livestream.components.molecules.ComposableSingletons$ParticipantsBottomSheetKt.lambda$933211997.<anonymous> (ParticipantsBottomSheet.kt:61)");
            }
            // The tint is read from MaterialTheme through the composer, so it follows the current
            // color scheme.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.social_x, composer, 0), "Close",
                    null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurface_0d7_KjU(), composer,
                    Painter.$stable | 0x30, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing is re-emitted; the previously drawn icon stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
