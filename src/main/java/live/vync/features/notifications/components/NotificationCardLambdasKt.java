/*
 * Holds two composable lambda singletons for the notification card's action buttons, built once
 * when the class loads, and the bodies that draw their labels. Each singleton is created with the
 * same key as one private body below, and public accessors either return the singleton or call the
 * body directly. Both bodies draw a single 13sp Text inside a RowScope and skip drawing when the
 * composer reports nothing changed.
 */
package live.vync.features.notifications.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

import live.social.R;
import live.vync.features.messaging.screens.ComposableLambdaDispatcher;

public abstract class NotificationCardLambdasKt {
    public static final ComposableLambda lambda$2142207328 = ComposableLambdaKt.composableLambdaInstance(2142207328,
            false, new ComposableLambdaDispatcher(18));
    public static final ComposableLambda lambda$1760701484 = ComposableLambdaKt.composableLambdaInstance(1760701484,
            false, new ComposableLambdaDispatcher(19));

    /**
     * Calls the decline body directly with the caller's composer and flags, bypassing the
     * singleton instance.
     */
    public static Unit declineLabel(RowScope scope, Composer composer, int changed) {
        return lambda_1760701484$lambda$0(scope, composer, changed);
    }

    public static Unit joinLabel(RowScope scope, Composer composer, int changed) {
        return lambda_2142207328$lambda$0(scope, composer, changed);
    }

    public static ComposableLambda getDeclineLabelLambda() {
        return lambda$1760701484;
    }

    public static ComposableLambda getJoinLabelLambda() {
        return lambda$2142207328;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 23400, key = 1760701484, startOffset = 23146)
    private static final Unit lambda_1760701484$lambda$0(RowScope scope, Composer composer, int changed) {
        // The first argument is false only when bits 0x11 of changed equal exactly 16; for example
        // changed 16 gives 16 and lets the composer skip, while changed 17 gives 17 and forces
        // drawing.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1760701484, changed, -1,
                        "live.vync.features.notifications.components.ComposableSingletons$NotificationCardKt.lambda$1760701484.<anonymous> (NotificationCard.kt:445)");
            }
            // Decline is a literal English string, not a resource, drawn in Medium weight; the
            // trailing masks tell Text which of its many optional arguments take their defaults.
            TextKt.Text_Nvy7gAk("Decline", null, 0L, null, TextUnitKt.getSp(13), null, FontWeight.Companion.getMedium(),
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597446, 0, 262062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted Text in place without reading anything again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 19688, key = 2142207328, startOffset = 19394)
    private static final Unit lambda_2142207328$lambda$0(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2142207328, changed, -1,
                        "live.vync.features.notifications.components.ComposableSingletons$NotificationCardKt.lambda$2142207328.<anonymous> (NotificationCard.kt:380)");
            }
            // Unlike decline, the join label is read from a string resource through the composer,
            // so it follows the app's resources, and it uses SemiBold weight.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.notification_live_join, composer, 0),
                    null, 0L, null, TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
