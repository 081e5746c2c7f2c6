/*
 * Shows an alert asking to confirm that a hosted room should end, with confirm and dismiss text
 * buttons. Its body names the room when a non-blank title is given. EndHostedRoomDialog wraps
 * three private bodies in remembered composable lambdas; the keys passed to
 * rememberComposableLambda equal those bodies' own group keys. It also registers a restart lambda
 * so the dialog can recompose alone with the same arguments. The three public methods at the end
 * expose the private bodies.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import live.social.R;

public abstract class EndHostedRoomDialogKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1455, key = 1585141766, startOffset = 591)
    public static final void EndHostedRoomDialog(String roomTitle, Function0<Unit> onConfirm,
            Function0<Unit> onDismissRequest, Composer composer, int changed) {
        // Opens the restart group that endRestartGroup closes below; both branches of the skip
        // check must reach that call.
        Composer restartComposer = composer.startRestartGroup(1585141766);
        int dirty;
        // Each argument has its own change slot. roomTitle uses bits 1–2 (4 changed, 2 same),
        // onConfirm bits 4–5 (32/16) and onDismissRequest bits 7–8 (256/128). The composer
        // compares an argument only when the caller left its slot at zero.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(roomTitle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onDismissRequest) ? 256 : 128;
        }
        // 0x93 keeps the three "same" bits plus the force bit. If all three arguments are
        // unchanged the masked value is 2 | 16 | 128 = 146, so the dialog is skipped unless
        // forced.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1585141766, dirty, -1,
                        "live.vync.features.cylara.components.molecules.EndHostedRoomDialog (EndHostedRoomDialog.kt:16)");
            }
            // Arguments run in this order: dismiss callback, confirm button, no modifier, dismiss
            // button, no icon, title, body. dirty >> 6 & 0xe moves onDismissRequest's bits 7–9
            // down to bits 1–3, the slot of AlertDialog's first argument.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismissRequest,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-915931970, true,
                    new lambdas.ActionLambda(4, onConfirm), restartComposer, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(65022844, true,
                    new lambdas.ActionLambda(5, onDismissRequest), restartComposer, 54), null,
                    (Function2) EndHostedRoomDialogLambdas.titleText,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-611028583, true,
                    new StringContentLambda(roomTitle, 0), restartComposer, 54),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, restartComposer, dirty >> 6 & 0xe | 0x1b0c30, 0, 16276);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup gives null when nothing in this group can be recomposed alone. Otherwise
        // the scope receives a lambda that reruns the dialog with the same three arguments and the
        // original changed value.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DialogRestartLambda(roomTitle, onConfirm, onDismissRequest, changed, 0));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1312, key = -915931970, startOffset = 1142)
    private static final Unit EndHostedRoomDialog$lambda$0(Function0 onConfirm, Composer composer, int changed) {
        // These bodies take no tracked arguments, so (changed & 3) == 2 means nothing to redo; the
        // button is then reused unless bit 0 forces it.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-915931970, changed, -1,
                        "live.vync.features.cylara.components.molecules.EndHostedRoomDialog.<anonymous> (EndHostedRoomDialog.kt:30)");
            }
            // Only the click action and the content are supplied. 510 sets bits 1–8 of the default
            // mask, so the second through ninth arguments take their defaults. 805306368 fills
            // bits 28–30, the slot of the tenth argument, which holds the constant label content.
            ButtonKt.TextButton(onConfirm, null, false, null, null, null, null, null, null,
                    (Function3) EndHostedRoomDialogLambdas.confirmText, composer, 805306368, 510);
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
    @FunctionKeyMeta(endOffset = 1447, key = 65022844, startOffset = 1338)
    private static final Unit EndHostedRoomDialog$lambda$1(Function0 onDismissRequest, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(65022844, changed, -1,
                        "live.vync.features.cylara.components.molecules.EndHostedRoomDialog.<anonymous> (EndHostedRoomDialog.kt:35)");
            }
            // Uses the same argument layout as the confirm button, with the dismiss callback as
            // click action and the dismiss label as content.
            ButtonKt.TextButton(onDismissRequest, null, false, null, null, null, null, null, null,
                    (Function3) EndHostedRoomDialogLambdas.dismissText, composer, 805306368, 510);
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
    @FunctionKeyMeta(endOffset = 1116, key = -611028583, startOffset = 821)
    private static final Unit EndHostedRoomDialog$lambda$2(String roomTitle, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-611028583, changed, -1,
                        "live.vync.features.cylara.components.molecules.EndHostedRoomDialog.<anonymous> (EndHostedRoomDialog.kt:21)");
            }
            String body;
            // A blank or missing title falls back to the untitled message.
            if (roomTitle != null && !StringsKt.isBlank(roomTitle)) {
                // Each branch uses its own group key, so Compose keeps the two branches apart when
                // the title switches between blank and non-blank. For example, "Lobby" gives the
                // formatted body, while "   " takes the untitled branch with key -1081047162.
                composer.startReplaceGroup(-1080942971);
                body = StringResources_androidKt.stringResource(R.string.cylara_switch_end_body,
                        new Object[]{roomTitle}, composer, 0);
                composer.endReplaceGroup();
            } else {
                body = common.ComposeGroups.groupedStringResource(composer, -1081047162,
                        R.string.cylara_switch_end_body_untitled, composer, 0);
            }
            // 262142 sets bits 1–17 of the default mask, so every argument except the text keeps
            // its default.
            TextKt.Text_Nvy7gAk(body, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The argument order differs from the private body: composer and changed come first here,
     * roomTitle last.
     */
    public static Unit textContent(Composer composer, int changed, String roomTitle) {
        return EndHostedRoomDialog$lambda$2(roomTitle, composer, changed);
    }

    /**
     * Forwards to the dismiss button body unchanged.
     */
    public static Unit dismissButtonContent(Function0 onDismissRequest, Composer composer, int changed) {
        return EndHostedRoomDialog$lambda$1(onDismissRequest, composer, changed);
    }

    public static Unit confirmButtonContent(Function0 onConfirm, Composer composer, int changed) {
        return EndHostedRoomDialog$lambda$0(onConfirm, composer, changed);
    }
}
