/*
 * Holds two Compose content lambdas for text buttons on a link security warning screen, one
 * labelled proceed anyway and one labelled go back. The two ComposableLambda fields are built once
 * at class load from WalletItemRenderer instances with codes 15 and 16. The public methods skip
 * those fields and call the private bodies directly, passing a RowScope, a Composer and a changed
 * mask. Each body reads a string resource and the current bodyMedium style, then draws
 * medium-weight Text. Only the go-back label sets its own color.
 */
package browser;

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
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import live.social.R;
import live.vync.core.theme.AppColors;
import live.vync.core.theme.AppTypography;
import live.vync.features.wallet.WalletItemRenderer;

public abstract class LinkSecurityWarningComposables {
    public static final ComposableLambda lambda$1299719904;
    public static final ComposableLambda lambda$436584286;

    static {
        // composableLambdaInstance takes the key, false for an untracked lambda, and the block;
        // the keys match the FunctionKeyMeta keys on the bodies below.
        lambda$1299719904 = ComposableLambdaKt.composableLambdaInstance(1299719904, false, new WalletItemRenderer(15));
        lambda$436584286 = ComposableLambdaKt.composableLambdaInstance(436584286, false, new WalletItemRenderer(16));
    }

    /**
     * The caller supplies the Composer and the changed bits that decide whether the body can skip.
     */
    public static Unit goBackButtonContent(RowScope scope, Composer composer, int i) {
        return lambda_436584286$lambda$0(scope, composer, i);
    }

    public static Unit proceedAnywayButtonContent(RowScope scope, Composer composer, int i) {
        return lambda_1299719904$lambda$0(scope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8901, key = 1299719904, startOffset = 8658)
    private static final Unit lambda_1299719904$lambda$0(RowScope TextButton, Composer composer, int i) {
        // The body runs unless bits 0 and 4 of i read exactly 16 and bit 0 is clear; e.g. i = 16
        // skips, while i = 17 runs.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end are each guarded by the same check, so they stay paired
                // within one call.
                ComposerKt.traceEventStart(1299719904, i, -1, "live.vync.features.browser.ComposableSingletons$LinkSecurityWarningScreenKt.lambda$1299719904.<anonymous> (LinkSecurityWarningScreen.kt:245)");
            }
            String label = StringResources_androidKt.stringResource(R.string.link_security_proceed_anyway, composer, 0);
            TextStyle bodyMedium = AppTypography.currentTypography().getBodyMedium();
            // Color is 0L and the default mask 131006 marks it, among others, to take its default;
            // 1572864 is the changed mask for the explicit FontWeight argument.
            TextKt.Text_Nvy7gAk(label, null, 0L, null, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 1572864, 0, 131006);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped call jumps to the group end so the output from the last run is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9525, key = 436584286, startOffset = 9249)
    private static final Unit lambda_436584286$lambda$0(RowScope TextButton, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(436584286, i, -1, "live.vync.features.browser.ComposableSingletons$LinkSecurityWarningScreenKt.lambda$436584286.<anonymous> (LinkSecurityWarningScreen.kt:262)");
            }
            String label = StringResources_androidKt.stringResource(R.string.link_security_go_back, composer, 0);
            TextStyle bodyMedium = AppTypography.currentTypography().getBodyMedium();
            FontWeight medium = FontWeight.Companion.getMedium();
            // The default mask 131002 is 4 less than the proceed button's 131006; that bit belongs
            // to the third argument, so AppColors.white is used here instead of the default color.
            TextKt.Text_Nvy7gAk(label, null, AppColors.white, null, 0L, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
