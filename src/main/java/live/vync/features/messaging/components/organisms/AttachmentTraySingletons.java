/*
 * Holds two composable text labels for the attachment tray, each created once as a static
 * ComposableLambda with a fixed key and a dispatch object. The public render methods are entry
 * points that call the private bodies. Each body draws a localized string in the app's bodySmall
 * style, one in the onSurfaceVariant color and the other in the primary color. Each body skips its
 * work when the composer reports nothing changed.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import live.social.R;
import live.vync.core.theme.AppTypography;
import live.vync.features.livestream.components.organisms.ComposableDispatch3;

public abstract class AttachmentTraySingletons {
    /**
     * Key 430188289 is the same key the body reports to traceEventStart, so keep the two equal
     * when editing.
     */
    public static final ComposableLambda cancelSelectionText = ComposableLambdaKt.composableLambdaInstance(430188289, false,
            new ComposableDispatch3(11));
    /**
     * Follows the same pattern, with key -1528052200 and dispatch argument 12.
     */
    public static final ComposableLambda selectMediaText = ComposableLambdaKt.composableLambdaInstance(-1528052200, false,
            new ComposableDispatch3(12));

    public static Unit renderCancelSelectionText(RowScope scope, Composer composer, int changed) {
        return lambda_430188289$lambda$0(scope, composer, changed);
    }

    public static Unit renderSelectMediaText(RowScope scope, Composer composer, int changed) {
        return lambda__1528052200$lambda$0(scope, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9973, key = 430188289, startOffset = 9713)
    private static final Unit lambda_430188289$lambda$0(RowScope scope, Composer composer, int changed) {
        // The 0x11 mask checks bits 0 and 4, and only a value of exactly 16 lets the composer
        // skip. A changed value of 17 or 0, for example, draws the label.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(430188289, changed, -1,
                        "live.vync.features.messaging.components.organisms.ComposableSingletons$ChatAttachmentTrayKt.lambda$430188289.<anonymous> (ChatAttachmentTray.kt:225)");
            }
            String text = StringResources_androidKt.stringResource(R.string.messaging_cancel_selection, composer, 0);
            // The typography comes from AppTypography rather than MaterialTheme, while the color
            // still comes from the MaterialTheme color scheme.
            TextStyle bodySmall = AppTypography.getTypography().getBodySmall();
            // Mask 131066 (0x1FFFA) has bits 0 and 2 clear and nothing above bit 16. So only the
            // text, the color and the trailing style are used, and every other slot takes its
            // default.
            TextKt.Text_Nvy7gAk(text, null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the label emitted earlier in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11839, key = -1528052200, startOffset = 11592)
    private static final Unit lambda__1528052200$lambda$0(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1528052200, changed, -1,
                        "live.vync.features.messaging.components.organisms.ComposableSingletons$ChatAttachmentTrayKt.lambda$-1528052200.<anonymous> (ChatAttachmentTray.kt:267)");
            }
            String text = StringResources_androidKt.stringResource(R.string.messaging_select_media, composer, 0);
            // Identical to the cancel label apart from the string, the primary color and the key.
            TextStyle bodySmall = AppTypography.getTypography().getBodySmall();
            TextKt.Text_Nvy7gAk(text, null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU(), null,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
