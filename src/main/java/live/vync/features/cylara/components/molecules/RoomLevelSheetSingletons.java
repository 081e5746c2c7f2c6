/*
 * Keeps one shared composable lambda for the send-gift button label, along with the body that
 * draws it. sendGiftContent calls the body, which emits the localized room_level_send_gift string
 * as Text inside a RowScope.
 */
package live.vync.features.cylara.components.molecules;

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

public abstract class RoomLevelSheetSingletons {

    /**
     * Created once when the class loads. Its key matches the body's FunctionKeyMeta key and trace
     * key, and its tracked flag is false.
     */
    public static final ComposableLambda sendGiftLambda = ComposableLambdaKt.composableLambdaInstance(-495739625, false, new ScopedContentDispatcher(9));

    public static Unit sendGiftContent(RowScope rowScope, Composer composer, int i2) {
        return sendGiftLambdaBody(rowScope, composer, i2);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6628, key = -495739625, startOffset = 6537)
    private static final Unit sendGiftLambdaBody(RowScope Button, Composer composer, int i2) {
        // The first argument is true unless bits 0 and 4 of the mask read exactly 16: a mask of 0
        // or 17 passes true, while 16 passes false and lets shouldExecute skip. On a skip,
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((i2 & 17) != 16, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-495739625, i2, -1, "live.vync.features.cylara.components.molecules.ComposableSingletons$RoomLevelSheetKt.lambda$-495739625.<anonymous> (RoomLevelSheet.kt:138)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.room_level_send_gift, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
