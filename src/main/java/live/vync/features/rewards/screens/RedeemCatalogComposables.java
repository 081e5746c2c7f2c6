/*
 * Holds two shared composable lambdas for cells of the redeem catalog grid. One shows the
 * catalog's loading state; the other shows a message that no items match. Each lambda is created
 * once, with a fixed key, at class load. The public invoke methods forward to private bodies,
 * which draw only when the change flags call for it and otherwise skip the group.
 */
package live.vync.features.rewards.screens;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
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
import live.vync.features.profile.components.ComposableSlotDispatcher;

public abstract class RedeemCatalogComposables {
    /**
     * Built once and reused by every caller. Its key, 557717615, is the same key the loading body
     * reports to tracing.
     */
    public static final ComposableLambda catalogItemContent = ComposableLambdaKt.composableLambdaInstance(557717615, false,
            new ComposableSlotDispatcher(18));
    /**
     * Same pattern for the no-match cell, keyed 562539959 to match its body's trace call.
     */
    public static final ComposableLambda noMatchContent = ComposableLambdaKt.composableLambdaInstance(562539959, false,
            new ComposableSlotDispatcher(19));

    /**
     * Public pass-through so code outside the class can reach the private loading body.
     */
    public static Unit invokeCatalogItemContent(LazyGridItemScope scope, Composer composer, int changed) {
        return catalogItemContentBody(scope, composer, changed);
    }

    public static Unit invokeNoMatchContent(LazyGridItemScope scope, Composer composer, int changed) {
        return noMatchContentBody(scope, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5672, key = 557717615, startOffset = 5647)
    private static final Unit catalogItemContentBody(LazyGridItemScope scope, Composer composer, int changed) {
        // Skips only when changed & 17 equals 16. For example, changed 16 skips, while 17 (force
        // bit set) or 0 draws.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(557717615, changed, -1, "live.vync.features.rewards.screens.ComposableSingletons$RedeemCatalogScreenKt.lambda$557717615.<anonymous> (RedeemCatalogScreen.kt:114)");
            }
            // Draws the loading state; the scope argument is never used.
            RedeemCatalogScreenKt.defaultCatalogLoadingState(composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Both branches return Unit, so callers can hand the result straight back.
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6195, key = 562539959, startOffset = 6077)
    private static final Unit noMatchContentBody(LazyGridItemScope scope, Composer composer, int changed) {
        // Same skip rule as the loading body: changed & 17 equal to 16 means nothing needs
        // redrawing.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(562539959, changed, -1, "live.vync.features.rewards.screens.ComposableSingletons$RedeemCatalogScreenKt.lambda$562539959.<anonymous> (RedeemCatalogScreen.kt:123)");
            }
            // Resolves the no-match string through the composer, so it follows the current
            // resources, and passes it to the message state.
            RedeemCatalogScreenKt.defaultCatalogMessageState(composer, StringResources_androidKt.stringResource(R.string.rewards_catalog_no_match, composer, 0));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
