/*
 * Holds two cached composable lambdas that draw the image viewer's close and download icons, each
 * a white 24 dp Icon built from a drawable resource. The lambdas are created once from
 * ComposableSwitchFunction cases 12 and 13. The public render methods are static entry points that
 * call the matching private body. Both bodies follow the same pattern: they run only when Compose
 * says the group must execute, wrap the work in trace events while tracing is on, and otherwise
 * skip to the end of the group.
 */
package live.vync.features.home.screens;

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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.features.home.components.organisms.ComposableSwitchFunction;

public abstract class ImageViewerIcons {
    /**
     * The same integer key appears in the body's FunctionKeyMeta and trace call; false creates the
     * lambda as untracked.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(
        2039220571, false, new ComposableSwitchFunction(12));
    /**
     * Same setup for the download icon, with its own key.
     */
    public static final ComposableLambda downloadIconLambda = ComposableLambdaKt.composableLambdaInstance(
        -2011237066, false, new ComposableSwitchFunction(13));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11614, key = 2039220571, startOffset = 11312)
    private static final Unit closeIconContent(Composer composer, int i) {
        // The low two bits of i carry the changed state. When they equal 2 and bit 0 is clear, as
        // with i = 2, the composer may skip; i = 0 or 3 always runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // A trace section opens only while tracing is active, and the matching
                // traceEventEnd below closes it.
                ComposerKt.traceEventStart(
                    2039220571,
                    i,
                    -1,
                    "live.vync.features.home.screens.ComposableSingletons$ImageViewerScreenKt.lambda$2039220571.<anonymous> (ImageViewerScreen.kt:259)");
            }
            // The final 0 is the changed mask for painterResource.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            // Close is the content description given to accessibility services; the last two
            // arguments are the changed and default masks for Icon.
            IconKt.Icon_ww6aTOc_3(
                painter,
                "Close",
                SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)),
                white_0d7_KjU,
                composer,
                Painter.$stable | 0xdb0,
                0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped group must still be closed so the composer's group structure stays
            // balanced.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12543, key = -2011237066, startOffset = 12207)
    private static final Unit downloadIconContent(Composer composer, int i) {
        // Same execute check as in closeIconContent.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -2011237066,
                    i,
                    -1,
                    "live.vync.features.home.screens.ComposableSingletons$ImageViewerScreenKt.lambda$-2011237066.<anonymous> (ImageViewerScreen.kt:282)");
            }
            // Only the drawable and the Download description differ from the close icon.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_download_alt, composer, 0);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            IconKt.Icon_ww6aTOc_3(
                painter,
                "Download",
                SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)),
                white_0d7_KjU,
                composer,
                Painter.$stable | 0xdb0,
                0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lets code outside the class run the close body directly, passing i through unchanged.
     */
    public static Unit renderCloseIcon(Composer composer, int i) {
        return closeIconContent(composer, i);
    }

    /**
     * Download counterpart of renderCloseIcon.
     */
    public static Unit renderDownloadIcon(Composer composer, int i) {
        return downloadIconContent(composer, i);
    }
}
