/*
 * Holds one cached composable lambda that draws the "all recipients" label for the gift picker.
 * renderRecipientLabel hands the row scope, composer and flags straight to the private content
 * function.
 */
package live.vync.features.livestream.gift;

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
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

import live.social.R;

public abstract class GiftRecipientLabelHolder {

    /**
     * Key 1110533215 matches the key that the content function uses for tracing.
     */
    public static final ComposableLambda recipientLabelLambda = ComposableLambdaKt.composableLambdaInstance(1110533215, false, new live.vync.features.livestream.components.organisms.ComposableDispatch3(2));

    public static Unit renderRecipientLabel(RowScope scope, Composer composer, int intValue) {
        return recipientLabelContent(scope, composer, intValue);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16616, key = 1110533215, startOffset = 16464)
    private static final Unit recipientLabelContent(RowScope scope, Composer composer, int i) {
        // Skips when the masked flags equal 16 and the composer allows skipping. For example, i =
        // 16 gives 16 & 0x11 = 16, and the composer may then jump to the group end.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            // Trace start and end are paired, and both run only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1110533215, i, -1, "live.vync.features.livestream.gift.ComposableSingletons$GiftPickerKt.lambda$1110533215.<anonymous> (GiftPicker.kt:379)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.gift_recipient_all, composer, 0);
            // Draws the localized string in the light text color at 12 sp and medium weight,
            // leaving the other text options at their defaults.
            TextKt.Text_Nvy7gAk(stringResource, null, GiftPickerKt.lightTextColor, null, TextUnitKt.getSp(12), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
