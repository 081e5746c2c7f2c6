/*
 * Supplies one shared composable lambda for the notification preference sheet: a close icon. The
 * field is built once with ComposableDispatch2(15) and the same key that closeIconContent
 * declares, and closeIcon forwards to that private body. The body draws the close drawable at 24
 * dp in the theme's onSurfaceVariant color, with the literal "Close" as its description. It skips
 * its group when its flags allow.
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
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.features.livestream.components.organisms.ComposableDispatch2;

public abstract class NotificationPreferenceSingletons {

    /**
     * Built once when the class loads and shared by every use of this close icon.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1071522966, false, new ComposableDispatch2(15));


    public static Unit closeIcon(Composer composer, int i) {
        return closeIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1071522966, startOffset = 2912, endOffset = 3272)
    private static final Unit closeIconContent(Composer composer, int i) {
        // Draws unless i & 3 equals 2. For example, i = 3 draws and i = 2 allows a skip.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1071522966, i, -1, "live.vync.features.messaging.components.bottomsheets.ComposableSingletons$NotificationPreferenceBottomSheetKt.lambda$-1071522966.<anonymous> (NotificationPreferenceBottomSheet.kt:67)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0);
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            // Its label is the fixed text "Close", not a string resource, so it stays the same in
            // every locale.
            IconKt.Icon_ww6aTOc_3(painter, "Close", SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)), onSurfaceVariant_0d7_KjU, composer, Painter.$stable | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the last drawn icon when skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
