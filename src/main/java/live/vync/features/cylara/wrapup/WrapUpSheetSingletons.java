/*
 * Holds the two button labels of the room wrap-up sheet as composable lambdas, created once when
 * the class loads. Each lambda instance pairs a fixed key with a GameRowSlotAdapter. The public
 * static methods forward to private composables, each of which draws one localized Text. The share
 * and done paths are identical apart from the key, the string resource and the trace label.
 */
package live.vync.features.cylara.wrapup;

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
import live.vync.features.cylara.game.screens.GameRowSlotAdapter;

public abstract class WrapUpSheetSingletons {
    /**
     * Built once in the static initializer. Its key 1536431732 equals the FunctionKeyMeta key of
     * shareButtonText, and false marks the lambda as not tracked.
     */
    public static final ComposableLambda shareButtonLambda = ComposableLambdaKt.composableLambdaInstance(1536431732, false, new GameRowSlotAdapter(15));

    public static Unit shareContent(RowScope scope, Composer composer, int i) {
        return shareButtonText(scope, composer, i);
    }

    /**
     * Same pattern as the share lambda, with key -219136782 matching doneButtonText.
     */
    public static final ComposableLambda doneButtonLambda = ComposableLambdaKt.composableLambdaInstance(-219136782, false, new GameRowSlotAdapter(16));

    public static Unit doneContent(RowScope scope, Composer composer, int i) {
        return doneButtonText(scope, composer, i);
    }

    @Composable
    @FunctionKeyMeta(key = 1536431732, startOffset = 11923, endOffset = 11975)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit shareButtonText(RowScope rowScope, Composer composer, int i) {
        // Runs the body unless bits 0 and 4 of i together read exactly 16. For example, i=16 gives
        // 16 and may skip, while i=17 or i=0 gives a value other than 16 and runs. Bit 0 is also
        // passed on separately.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1536431732, i, -1,
                        "live.vync.features.cylara.wrapup.ComposableSingletons$RoomWrapUpSheetKt.lambda$1536431732.<anonymous> (RoomWrapUpSheet.kt:254)");
            }
            // In the final mask 262142, bits 1 through 17 are set and bit 0 is clear, so only the
            // string is supplied and every other Text argument takes its default.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.room_wrapup_share, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the previously emitted text when the body is skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = -219136782, startOffset = 12183, endOffset = 12234)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit doneButtonText(RowScope rowScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-219136782, i, -1,
                        "live.vync.features.cylara.wrapup.ComposableSingletons$RoomWrapUpSheetKt.lambda$-219136782.<anonymous> (RoomWrapUpSheet.kt:260)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.room_wrapup_done, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
