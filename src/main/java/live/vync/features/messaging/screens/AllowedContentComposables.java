/*
 * Holds one shared composable lambda for a lazy-list header. The header shows the allowed-content
 * heading string in the typography's small body style and the theme's onSurfaceVariant colour,
 * with 16 dp horizontal and 12 dp vertical padding. The lambda is created once at class load
 * around a ComposableDispatch3 with id 20. The rendering body is the private method below, which
 * is reached from outside through headerLambda$lambda$0.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.core.theme.AppTypography;
import live.vync.features.livestream.components.organisms.ComposableDispatch3;

public abstract class AllowedContentComposables {
    /**
     * This instance is created once per class load, so every use shares it. Its key is the same
     * number used in the FunctionKeyMeta and traceEventStart below.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1766784760, false, new ComposableDispatch3(20));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5547, key = -1766784760, startOffset = 5137)
    private static final Unit lambda__1766784760$lambda$0(LazyItemScope lazyItemScope, Composer composer, int i) {
        // The body runs unless the changed bits allow skipping. With i = 16 (bit 16 set, bit 1
        // clear), i & 17 equals 16, so the first argument is false and the composer may skip
        // straight to the group end.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1766784760, i, -1, "live.vync.features.messaging.screens.ComposableSingletons$AllowedContentScreenKt.lambda$-1766784760.<anonymous> (AllowedContentScreen.kt:131)");
            }
            // The header text is looked up from resources on each composition, not cached in the
            // lambda.
            String stringResource = StringResources_androidKt.stringResource(R.string.chat_rules_allowed_content_header, composer, 0);
            TextStyle bodySmall = AppTypography.currentTypography().getBodySmall();
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            // The remaining nulls and zeros leave Text's optional parameters unset, and the style
            // is passed in explicitly instead.
            TextKt.Text_Nvy7gAk(stringResource, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(16), Dp.constructor_impl(12)), onSurfaceVariant_0d7_KjU, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodySmall, composer, 48, 0, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the public bridge to the private body. The LazyItemScope receiver is passed through
     * but never read.
     */
    public static Unit headerLambda$lambda$0(LazyItemScope lazyItemScope, Composer composer, int i) {
        return lambda__1766784760$lambda$0(lazyItemScope, composer, i);
    }
}
