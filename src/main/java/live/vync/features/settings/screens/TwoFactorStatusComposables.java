/*
 * Provides the button labels for the two-factor status page: retry, the off-state call to action,
 * regenerate and disable. Each label is a composable that draws one localized Text with default
 * styling. Four static ComposableLambda singletons each wrap a ComposableContentLambda under the
 * same key that one label reports when tracing. Public forwarding methods expose the private label
 * composables.
 */
package live.vync.features.settings.screens;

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

import kotlin.Unit;

import live.social.R;

public abstract class TwoFactorStatusComposables {

    /**
     * These are created once at class load, so every use shares one instance. The key 716639194
     * matches retryButtonText's trace key, and false is passed as the tracked flag.
     */
    public static final ComposableLambda RetryButtonLambda = ComposableLambdaKt.composableLambdaInstance(716639194, false, new ComposableContentLambda(10));

    public static final ComposableLambda OffCtaLambda = ComposableLambdaKt.composableLambdaInstance(622291328, false, new ComposableContentLambda(11));

    public static final ComposableLambda RegenerateButtonLambda = ComposableLambdaKt.composableLambdaInstance(1504537090, false, new ComposableContentLambda(12));

    /**
     * Keys may be negative; -98281974 is also the key that disableButtonText reports.
     */
    public static final ComposableLambda DisableButtonLambda = ComposableLambdaKt.composableLambdaInstance(-98281974, false, new ComposableContentLambda(13));

    /**
     * Forwards unchanged to the private composable so code outside the class can reach it. The
     * other three label methods do the same for their labels.
     */
    public static Unit disableButtonLabel(RowScope scope, Composer composer, int changed) {
        return disableButtonText(scope, composer, changed);
    }

    public static Unit regenerateButtonLabel(RowScope scope, Composer composer, int changed) {
        return regenerateButtonText(scope, composer, changed);
    }

    public static Unit retryButtonLabel(RowScope scope, Composer composer, int changed) {
        return retryButtonText(scope, composer, changed);
    }

    public static Unit offCtaLabel(RowScope scope, Composer composer, int changed) {
        return offCtaText(scope, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4200, key = 716639194, startOffset = 4147)
    private static final Unit retryButtonText(RowScope scope, Composer composer, int changed) {
        // The body is skipped only when changed & 0x11 equals 16, that is, bit 4 set and force bit
        // 0 clear. For example, changed = 16 allows skipping while 17 forces the body to run.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(716639194, changed, -1, "live.vync.features.settings.screens.ComposableSingletons$TwoFactorStatusScreenKt.lambda$716639194.<anonymous> (TwoFactorStatusScreen.kt:104)");
            }
            // 262142 is 2^18 - 2, which sets bits 1 to 17. Every Text argument after the string
            // therefore takes its default, and the nulls and zeros passed here stand only as
            // placeholders.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.twofa_status_retry, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the Text emitted earlier in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6345, key = 622291328, startOffset = 6262)
    private static final Unit offCtaText(RowScope scope, Composer composer, int changed) {
        // Uses the same skip test and default mask as retryButtonText; only the string resource
        // and trace key differ.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(622291328, changed, -1, "live.vync.features.settings.screens.ComposableSingletons$TwoFactorStatusScreenKt.lambda$622291328.<anonymous> (TwoFactorStatusScreen.kt:169)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.twofa_status_off_cta, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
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
    @FunctionKeyMeta(endOffset = 8149, key = 1504537090, startOffset = 8056)
    private static final Unit regenerateButtonText(RowScope scope, Composer composer, int changed) {
        // Built exactly like the other labels, this one draws the regenerate string.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1504537090, changed, -1, "live.vync.features.settings.screens.ComposableSingletons$TwoFactorStatusScreenKt.lambda$1504537090.<anonymous> (TwoFactorStatusScreen.kt:217)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.twofa_status_button_regenerate, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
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
    @FunctionKeyMeta(endOffset = 9027, key = -98281974, startOffset = 8937)
    private static final Unit disableButtonText(RowScope scope, Composer composer, int changed) {
        // This is the disable label; its negative trace key matches DisableButtonLambda.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-98281974, changed, -1, "live.vync.features.settings.screens.ComposableSingletons$TwoFactorStatusScreenKt.lambda$-98281974.<anonymous> (TwoFactorStatusScreen.kt:238)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.twofa_status_button_disable, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
