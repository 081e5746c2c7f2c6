/*
 * Holds the leave icon as one long-lived composable lambda built from key 1883481254 and a
 * ComposableDispatcher, with a public forwarder to its private body. The body draws an 18 dp close
 * icon tinted with the theme's onSurface color and labelled with the room-leave string; it skips
 * when Compose allows and traces when tracing is on.
 */
package live.vync.features.cylara.components.organisms;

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

import app.settings.auth.ComposableDispatcher;
import live.social.R;

public abstract class CylaRaMiniPillSingletons {
    /**
     * This key must match the one in the FunctionKeyMeta annotation and the traceEventStart call
     * of leaveIconContent.
     */
    public static final ComposableLambda leaveIcon = ComposableLambdaKt.composableLambdaInstance(1883481254, false,
            new ComposableDispatcher(23));

    public static Unit invokeLeaveIcon(Composer composer, int changed) {
        return leaveIconContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8381, key = 1883481254, startOffset = 8078)
    private static final Unit leaveIconContent(Composer composer, int changed) {
        // With no scope parameter, the check masks with 3 instead of 0x11: changed = 2 masks to 2,
        // so the body may skip to the group end, while 3 or 0 runs it.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1883481254, changed, -1,
                        "live.vync.features.cylara.components.organisms.ComposableSingletons$CylaRaMiniPillKt.lambda$1883481254.<anonymous> (CylaRaMiniPill.kt:176)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0);
            String description = StringResources_androidKt.stringResource(R.string.room_leave, composer, 0);
            // The tint is read from MaterialTheme during composition, so it follows the active
            // color scheme.
            long onSurface = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurface_0d7_KjU();
            IconKt.Icon_ww6aTOc_3(painter, description, SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(18)),
                    onSurface, composer, Painter.$stable | 0x180, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
