/*
 * Supplies one shared composable lambda for the post permission sheet: a cancel icon. The field is
 * built once with ComposableDispatch2(16) and the same key that cancelButtonContent declares, and
 * cancelButton forwards to that private body. The body draws the close drawable at 24 dp in the
 * theme's onSurfaceVariant color, labelled with the common_cancel string. It skips its group when
 * the composer has nothing to redo.
 */
package live.vync.features.messaging.components.bottomsheets;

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
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.features.livestream.components.organisms.ComposableDispatch2;

public abstract class PostPermissionSingletons {

    /**
     * Created once when the class loads, so every sheet instance shares this lambda.
     */
    public static final ComposableLambda cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1883850052, false, new ComposableDispatch2(16));


    public static Unit cancelButton(Composer composer, int i) {
        return cancelButtonContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1883850052, startOffset = 3274, endOffset = 3638)
    private static final Unit cancelButtonContent(Composer composer, int i) {
        // Draws unless i & 3 equals 2. For example, i = 0 draws and i = 2 allows a skip.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1883850052, i, -1, "live.vync.features.messaging.components.bottomsheets.ComposableSingletons$PostPermissionBottomSheetKt.lambda$-1883850052.<anonymous> (PostPermissionBottomSheet.kt:76)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0);
            // Takes the label from common_cancel, so it follows the app's current locale.
            String stringResource = StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0);
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            IconKt.Icon_ww6aTOc_3(painter, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)), onSurfaceVariant_0d7_KjU, composer, Painter.$stable | 0x180, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the icon as last drawn when the composer skips.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
