/*
 * Holds one static composable lambda that draws a 14 dp copy icon with content description "Copy",
 * tinted with the theme's onSurfaceVariant colour. The instance is built once when the class
 * loads, wrapping an AuthScreenLambda2 with id 14, and copyIconContent lets other classes run the
 * private body directly.
 */
package live.vync.features.chat.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ContentCopyKt;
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
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.vync.features.auth.screens.AuthScreenLambda2;

public abstract class ChatBubbleComposables {
    public static final ComposableLambda lambda$744773819 = ComposableLambdaKt.composableLambdaInstance(744773819, false,
            new AuthScreenLambda2(14));

    /**
     * Takes only a composer and flags, with no scope receiver, so it fits a plain two-argument
     * composable slot.
     */
    public static Unit copyIconContent(Composer composer, int i) {
        return lambda_744773819$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6261, key = 744773819, startOffset = 5830)
    private static final Unit lambda_744773819$lambda$0(Composer composer, int i) {
        // Here the flags are masked with 3 and compared with 2, unlike the row-scoped lambdas that
        // use 0x11 and 16; a false answer from shouldExecute skips the group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(744773819, i, -1,
                        "live.vync.features.chat.components.ComposableSingletons$ChatMessageBubbleKt.lambda$744773819.<anonymous> (ChatMessageBubble.kt:146)");
            }
            // The colour is read from MaterialTheme through this composer, so the tint follows the
            // active colour scheme each time the body runs.
            IconKt.Icon_ww6aTOc_2(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), "Copy",
                    SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(14)),
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
