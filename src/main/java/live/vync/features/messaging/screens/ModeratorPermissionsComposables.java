/*
 * Holds the moderator permissions screen's header row as a shared composable lambda, plus the
 * function that draws it. The header is a resource string in the body-small style and the theme's
 * on-surface-variant colour, with fixed padding. The public wrapper forwards to the private
 * composable unchanged.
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

/**
 * Composable helpers for ModeratorPermissions screen
 */
public abstract class ModeratorPermissionsComposables {
    /**
     * Created once when the class loads and then shared. false means the lambda is not tracked for
     * recomposition, and its key equals the content function's key metadata.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1044949802, false, new ComposableLambdaDispatcher(15));

    public static Unit moderatorHeader(LazyItemScope LazyColumn, Composer composer, int flags) {
        return moderatorHeaderContent(LazyColumn, composer, flags);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 5965, key = -1044949802, startOffset = 5560)
    private static final Unit moderatorHeaderContent(LazyItemScope LazyColumn, Composer composer, int flags) {
        // Skipping is allowed only when flags & 17 equals 16; flags 0, for example, always
        // composes the text.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1044949802, flags, -1, "live.vync.features.messaging.screens.ComposableSingletons$ModeratorPermissionsScreenKt.lambda$-1044949802.<anonymous> (ModeratorPermissionsScreen.kt:137)");
            }
            String header = StringResources_androidKt.stringResource(R.string.moderator_permissions_header, composer, 0);
            TextStyle bodySmall = AppTypography.currentTypography().getBodySmall();
            // The colour comes back packed as a long, which Text takes directly.
            long textColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            // The Modifier adds 16 dp and 12 dp of padding around the header. The Text options
            // left unused are passed as null, 0 or false.
            TextKt.Text_Nvy7gAk(header, PaddingKt.padding_VpY3zN4(Modifier.Companion_3, Dp.constructor_impl(16), Dp.constructor_impl(12)), textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 48, 0, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // When skipped, the last composed header is kept.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
