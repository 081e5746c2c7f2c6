/*
 * Holds a composable lambda created once from a ComposableDispatcher, and a composable body that
 * draws BottomSheetDefaults' drag handle with default arguments.
 */
package live.vync.features.account;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import app.settings.auth.ComposableDispatcher;

public abstract class AccountSwitcherSheetSingletons {

    /**
     * Created once at class load under key 1105270886, the same key the body's function metadata
     * and trace use, and reused afterwards instead of being rebuilt.
     */
    public static final ComposableLambda dragHandleLambda = ComposableLambdaKt.composableLambdaInstance(1105270886, false, new ComposableDispatcher(7));

    public static Unit dragHandleContent(Composer composer, int i) {
        return dragHandleBody(composer, i);
    }

    public static ComposableLambda getDragHandleLambda() {
        return dragHandleLambda;
    }

    @FunctionKeyMeta(key = 1105270886, startOffset = 4594, endOffset = 4630)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit dragHandleBody(Composer composer, int i) {
        // Passes the test that the low two bits of i are not 2, plus bit 0, to shouldExecute. When
        // it declines, skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1105270886, i, -1, "live.vync.features.account.ComposableSingletons$AccountSwitcherSheetKt.lambda$1105270886.<anonymous> (AccountSwitcherSheet.kt:98)");
            }
            // The null and zero arguments with mask 31 make DragHandle use its own defaults for
            // the first five parameters.
            BottomSheetDefaults.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
