/*
 * Holds a single shared composable lambda that draws the mark-all-read icon. The icon is a 24 dp
 * painter resource, with the mark-all-read string as its content description. The static lambda
 * instance and the private content function share the key 58150020, which also appears in the
 * annotation and the trace call.
 */
package live.vync.features.notifications.screens;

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
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.features.messaging.screens.ComposableDispatcher;

public abstract class NotificationsScreenSingletons {
    /**
     * The instance is created once when the class is initialized and is reused on every
     * composition, with key 58150020 and a ComposableDispatcher built with 17.
     */
    public static final ComposableLambda markAllReadIconLambda = ComposableLambdaKt.composableLambdaInstance(58150020, false, new ComposableDispatcher(17));

    /**
     * This is a plain entry point that forwards the composer and flags to the content function.
     */
    public static Unit invokeMarkAllReadIcon(Composer composer, int changed) {
        return markAllReadIconContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 58150020, startOffset = 4428, endOffset = 4804)
    private static final Unit markAllReadIconContent(Composer $composer, int $changed) {
        // The low two bits of $changed decide whether the body can be skipped. For example, with
        // $changed = 2 the first argument is false, and with $changed = 0 it is true;
        // shouldExecute makes the final decision.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing brackets the body only while a trace is running, so the start and end calls
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(58150020, $changed, -1, "live.vync.features.notifications.screens.ComposableSingletons$NotificationsScreenKt.lambda$58150020.<anonymous> (NotificationsScreen.kt:88)");
            }
            // The icon is sized with Dp 24 on the empty Modifier, and its default color is passed
            // as 0L.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_check_double, $composer, 0), StringResources_androidKt.stringResource(R.string.notifications_mark_all_read, $composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)), 0L, $composer, Painter.$stable | 0x180, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer moves past this group, so the previous icon output stays
            // in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
