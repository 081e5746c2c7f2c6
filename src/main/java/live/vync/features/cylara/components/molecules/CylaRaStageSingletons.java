/*
 * Keeps three badge bodies as long-lived composable lambdas: a raised-hand text badge, a stage
 * indicator and a muted microphone icon, each drawn inside a BoxScope. Each ComposableLambda field
 * is built once from its integer key and a ComposableDispatch3 block, and the public invoke
 * methods forward to the private bodies. Every body follows the same pattern: check whether it may
 * skip, open a trace section if tracing is on, emit its content, then close the trace.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import app.compose.lambdas.ComposableDispatch3;
import live.social.R;
import live.vync.core.theme.AppTypography;

public abstract class CylaRaStageSingletons {
    /**
     * The key 2007996760 is repeated in the FunctionKeyMeta annotation and in the traceEventStart
     * call of handRaisedBadgeContent, so the three values must be kept in step when any one
     * changes; the same holds for the other two keys.
     */
    public static final ComposableLambda handRaisedBadge = ComposableLambdaKt.composableLambdaInstance(2007996760, false,
            new ComposableDispatch3(23));
    public static final ComposableLambda stageIndicatorBadge = ComposableLambdaKt.composableLambdaInstance(732888897, false,
            new ComposableDispatch3(24));
    public static final ComposableLambda mutedBadge = ComposableLambdaKt.composableLambdaInstance(-1520500289, false,
            new ComposableDispatch3(25));

    /**
     * These public forwarders expose the private bodies; the scope argument is passed through, but
     * no body reads it.
     */
    public static Unit invokeMutedBadge(BoxScope scope, Composer composer, int changed) {
        return mutedBadgeContent(scope, composer, changed);
    }

    public static Unit invokeStageIndicatorBadge(BoxScope scope, Composer composer, int changed) {
        return stageIndicatorBadgeContent(scope, composer, changed);
    }

    public static Unit invokeHandRaisedBadge(BoxScope scope, Composer composer, int changed) {
        return handRaisedBadgeContent(scope, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7417, key = 2007996760, startOffset = 7325)
    private static final Unit handRaisedBadgeContent(BoxScope scope, Composer composer, int changed) {
        // Skip check example: changed = 0x10 masks to 16, so shouldExecute receives false and 0,
        // and the else branch's skipToGroupEnd can reuse the earlier output; changed = 0x11 masks
        // to 17, so the body runs, and bit 0 is also passed as the second argument.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2007996760, changed, -1,
                        "live.vync.features.cylara.components.molecules.ComposableSingletons$CylaRaStageKt.lambda$2007996760.<anonymous> (CylaRaStage.kt:156)");
            }
            // Draws one escaped character as text styled with the labelSmall style from
            // AppTypography.
            TextKt.Text_Nvy7gAk("\u270b", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, AppTypography.getTypography().getLabelSmall(), composer, 6, 0, 131070);
            // traceEventEnd runs only when tracing is on, matching the guarded traceEventStart
            // above so that the sections stay paired.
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
    @FunctionKeyMeta(endOffset = 7514, key = 732888897, startOffset = 7499)
    private static final Unit stageIndicatorBadgeContent(BoxScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(732888897, changed, -1,
                        "live.vync.features.cylara.components.molecules.ComposableSingletons$CylaRaStageKt.lambda$732888897.<anonymous> (CylaRaStage.kt:158)");
            }
            // Delegates the whole indicator to CylaRaStageKt.stageIndicator, passing only the
            // composer and none of this lambda's changed flags.
            CylaRaStageKt.stageIndicator(composer);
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
    @FunctionKeyMeta(endOffset = 10494, key = -1520500289, startOffset = 10250)
    private static final Unit mutedBadgeContent(BoxScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1520500289, changed, -1,
                        "live.vync.features.cylara.components.molecules.ComposableSingletons$CylaRaStageKt.lambda$-1520500289.<anonymous> (CylaRaStage.kt:240)");
            }
            // Loads the mic-off drawable and the muted description string through the composer, so
            // both are resolved during composition.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_mic_off, composer, 0);
            String description = StringResources_androidKt.stringResource(R.string.cylara_muted, composer, 0);
            long white = Color.Companion.getWhite_0d7_KjU();
            // Sizes the icon to 11 dp and tints it white; the description string gives the icon
            // its accessibility label.
            IconKt.Icon_ww6aTOc_3(painter, description, SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(11)),
                    white, composer, Painter.$stable | 0xd80, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
