/*
 * Supplies two shared composable lambdas for the mute-member sheet: a cancel icon and a mute text
 * label. Each field is built once, with a fixed key matching one private body, from
 * ComposableDispatch2(14) or ComposableDispatch3(9). cancelButton takes only a composer and flags.
 * muteLabel also takes a RowScope, which fits content placed inside a row. Each body uses its own
 * flag test to decide whether to draw or skip its group, and wraps the work in trace calls while
 * tracing is active.
 */
package live.vync.features.messaging.components.bottomsheets;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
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
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.features.livestream.components.organisms.ComposableDispatch2;
import live.vync.features.livestream.components.organisms.ComposableDispatch3;

public abstract class MuteMemberSingletons {

    /**
     * Key 2031917764 matches cancelButtonContent. Built from the two-argument dispatch, like the
     * other icon lambdas.
     */
    public static final ComposableLambda cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(2031917764, false, new ComposableDispatch2(14));

    /**
     * Key 1470673805 matches muteLabelContent. Built from ComposableDispatch3, in line with the
     * label body's extra RowScope parameter.
     */
    public static final ComposableLambda muteLabelLambda = ComposableLambdaKt.composableLambdaInstance(1470673805, false, new ComposableDispatch3(9));

    public static Unit cancelButton(Composer composer, int i) {
        return cancelButtonContent(composer, i);
    }

    /**
     * The row scope is passed through to the body, which never reads it.
     */
    public static Unit muteLabel(RowScope rowScope, Composer composer, int i) {
        return muteLabelContent(rowScope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1470673805, startOffset = 4823, endOffset = 4916)
    private static final Unit muteLabelContent(RowScope rowScope, Composer composer, int i) {
        // The label's test masks with 0x11 and compares to 16, not 3 and 2. For example, i = 16
        // gives 16 & 0x11 = 16 and allows a skip, while i = 0 or i = 1 draws.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1470673805, i, -1, "live.vync.features.messaging.components.bottomsheets.ComposableSingletons$MuteMemberBottomSheetKt.lambda$1470673805.<anonymous> (MuteMemberBottomSheet.kt:112)");
            }
            // Shows the chat_rules_mute string and passes no color or text style of its own; every
            // parameter after the text is null or zero.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.chat_rules_mute, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the previous label when skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 2031917764, startOffset = 3586, endOffset = 3950)
    private static final Unit cancelButtonContent(Composer composer, int i) {
        // The cancel icon uses the common test: skippable only when i & 3 equals 2.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2031917764, i, -1, "live.vync.features.messaging.components.bottomsheets.ComposableSingletons$MuteMemberBottomSheetKt.lambda$2031917764.<anonymous> (MuteMemberBottomSheet.kt:83)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0);
            // The icon's description comes from the common_cancel resource.
            String stringResource = StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0);
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            // Draws at 24 dp, tinted with onSurfaceVariant, the same size and color as the other
            // close icons in this package.
            IconKt.Icon_ww6aTOc_3(painter, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)), onSurfaceVariant_0d7_KjU, composer, Painter.$stable | 0x180, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
