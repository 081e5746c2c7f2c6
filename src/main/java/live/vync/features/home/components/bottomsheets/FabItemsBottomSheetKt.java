/*
 * Keeps a single composable lambda, created once when the class loads and shared by every caller
 * through the getter, along with a close-icon body that renderCloseIcon calls directly.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import live.vync.features.editor.ComposableIndexLambda;

public abstract class FabItemsBottomSheetKt {
    /**
     * Built once with key -1824425062 and tracked set to false; ComposableIndexLambda(19) supplies
     * its block.
     */
    public static final ComposableLambda lambda$_1824425062 = ComposableLambdaKt.composableLambdaInstance(-1824425062,
            false, new ComposableIndexLambda(19));

    /**
     * Calls the body directly with the caller's composer and changed flags, without going through
     * the lambda instance.
     */
    public static Unit renderCloseIcon(Composer composer, int changed) {
        return lambda$_1824425062$lambda$0(composer, changed);
    }

    public static ComposableLambda getLambda$_1824425062() {
        return lambda$_1824425062;
    }

    // Close icon tinted with the theme's onSurfaceVariant color.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2757, key = -1824425062, startOffset = 2479)
    private static final Unit lambda$_1824425062$lambda$0(Composer composer, int changed) {
        // Skips drawing when the changed bits report the parameters as unchanged and skipping is
        // allowed; skipToGroupEnd then keeps the earlier icon.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1824425062, changed, -1,
                        "live.vync.features.home.components.bottomsheets.ComposableSingletons$FabItemsBottomSheetKt.lambda$-1824425062.<anonymous> (FabItemsBottomSheet.kt:62)");
            }
            // contentDescription is null, so accessibility services get no label for this icon.
            IconKt.Icon_ww6aTOc_2(CloseKt.getClose(Icons.INSTANCE.getDefault()), null, null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
