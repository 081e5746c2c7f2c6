/*
 * Draws the white close icon for the room info dialog, using a drawable and a localised
 * description string. The icon body lives in one composable lambda that is stored in a static
 * field, so it is built once when the class loads and every caller shares it. The public forwarder
 * exposes the private body.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.material3.IconKt;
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

import live.social.R;
import live.vync.core.theme.AppColors;
import live.vync.features.home.components.organisms.ComposableSwitchFunction;

/* compiled from: RoomInfoDialog.kt */
public abstract class RoomInfoDialogSingletons {
    /**
     * The key 199383463 is the same key used on renderCloseIcon and in its trace event. The false
     * argument is the tracked flag, so this lambda instance is not tracked.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(199383463, false, new ComposableSwitchFunction(26));

    /**
     * Public entry point that passes the composer and flags straight through to the private
     * renderCloseIcon.
     */
    public static Unit invokeCloseIconLambda(Composer composer, int i) {
        return renderCloseIcon(composer, i);
    }

    @FunctionKeyMeta(endOffset = 3696, key = 199383463, startOffset = 3403)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderCloseIcon(Composer composer, int i) {
        // The first argument is false only when the two low flag bits equal 2, and i & 1 is the
        // force bit. For example, i = 2 may skip, while i = 3 (forced) or i = 0 runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end are each guarded by the same check, so they pair up only while
            // tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(199383463, i, -1, "live.vync.features.livestream.components.molecules.ComposableSingletons$RoomInfoDialogKt.lambda$199383463.<anonymous> (RoomInfoDialog.kt:84)");
            }
            // The modifier argument is null, the tint is white, and Painter.$stable is passed as
            // the changed flags for the painter argument.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0), StringResources_androidKt.stringResource(R.string.livestream_room_info_close, composer, 0), null, AppColors.White, composer, Painter.$stable, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the group's earlier output is kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
