/*
 * Holds two long-lived composable lambdas for the stage join sheet: a flip-camera icon with no
 * scope, and a not-now label inside a RowScope. Each is built from its integer key and a
 * dispatcher object, and public forwarders reach the private bodies. Each body checks whether it
 * may skip, traces when tracing is on, and draws its content.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CameraswitchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import app.settings.auth.ComposableDispatcher;
import live.social.R;
import live.vync.features.cylara.components.molecules.ScopedContentDispatcher;

public abstract class StageJoinSheetSingletons {
    /**
     * The icon without a scope uses a ComposableDispatcher, while the RowScope label uses a
     * ScopedContentDispatcher. Each key is repeated in its body's FunctionKeyMeta annotation and
     * traceEventStart call.
     */
    public static final ComposableLambda flipCameraIcon = ComposableLambdaKt.composableLambdaInstance(-1096841801, false,
            new ComposableDispatcher(26));
    public static final ComposableLambda notNowLabel = ComposableLambdaKt.composableLambdaInstance(-704484737, false,
            new ScopedContentDispatcher(22));

    public static Unit invokeNotNowLabel(RowScope scope, Composer composer, int changed) {
        return notNowLabelContent(scope, composer, changed);
    }

    public static Unit invokeFlipCameraIcon(Composer composer, int changed) {
        return flipCameraIconContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12630, key = -1096841801, startOffset = 12498)
    private static final Unit flipCameraIconContent(Composer composer, int changed) {
        // Skip check for a lambda without a scope: changed = 2 masks to 2 and may skip, while
        // other values run the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1096841801, changed, -1,
                        "live.vync.features.cylara.components.organisms.ComposableSingletons$StageJoinSheetKt.lambda$-1096841801.<anonymous> (StageJoinSheet.kt:281)");
            }
            // Draws the filled Cameraswitch material icon labelled with the flip string, passing
            // null for the modifier and 0L for the tint.
            IconKt.Icon_ww6aTOc_2(CameraswitchKt.getCameraswitch(Icons.Filled.INSTANCE),
                    StringResources_androidKt.stringResource(R.string.livestream_sheet_flip, composer, 0), null, 0L,
                    composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15188, key = -704484737, startOffset = 15124)
    private static final Unit notNowLabelContent(RowScope scope, Composer composer, int changed) {
        // The RowScope parameter moves the check to mask 0x11: changed = 0x10 gives 16 and may
        // skip, while 0x11 gives 17 and runs the body.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-704484737, changed, -1,
                        "live.vync.features.cylara.components.organisms.ComposableSingletons$StageJoinSheetKt.lambda$-704484737.<anonymous> (StageJoinSheet.kt:352)");
            }
            // Shows the not-now string as plain text; the scope is not used, and a null style is
            // passed.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cylara_not_now, composer, 0), null,
                    0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
