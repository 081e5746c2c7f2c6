/*
 * Builds an alert dialog that asks whether to evict an existing account. Its confirm and dismiss
 * text buttons call onConfirm and onDismiss, the title comes from a shared singleton, and the body
 * text names the target account. The public AddAccountEvictionDialog computes changed flags for
 * its three parameters, skips its body when none changed, and registers a restart callback that
 * replays the same arguments. The three private lambda bodies draw the buttons and the message,
 * and the render methods are their public entry points.
 */
package live.vync.features.account;

import androidx.compose.foundation.ChatNavHostRestart;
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

import composables.CallbackContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.R;
import live.vync.core.account.AccountRecord;

public abstract class AddAccountEvictionDialogKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1848, key = -352958120, startOffset = 1704)
    private static final Unit AddAccountEvictionDialog$lambda$0(Function0 function0, Composer composer, int i) {
        // Bit 0 of i forces execution; (i & 3) == 2 means the input is unchanged, so the button is
        // skipped unless forced.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-352958120, i, -1, "live.vync.features.account.AddAccountEvictionDialog.<anonymous> (AddAccountEvictionDialog.kt:45)");
            }
            ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons$AddAccountEvictionDialogKt.confirmButtonText, composer, 805306368, 510);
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
    @FunctionKeyMeta(endOffset = 2006, key = -1276125546, startOffset = 1874)
    private static final Unit AddAccountEvictionDialog$lambda$1(Function0 function0, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1276125546, i, -1, "live.vync.features.account.AddAccountEvictionDialog.<anonymous> (AddAccountEvictionDialog.kt:50)");
            }
            // Same shape as the confirm button, but wired to the dismiss callback and the dismiss
            // text.
            ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons$AddAccountEvictionDialogKt.dismissButtonText, composer, 805306368, 510);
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
    @FunctionKeyMeta(endOffset = 1678, key = -513393037, startOffset = 1420)
    private static final Unit AddAccountEvictionDialog$lambda$2(AccountRecord accountRecord, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-513393037, i, -1, "live.vync.features.account.AddAccountEvictionDialog.<anonymous> (AddAccountEvictionDialog.kt:36)");
            }
            // Falls back to the username when no display name is set.
            String displayName = accountRecord.displayName;
            if (displayName == null) {
                displayName = accountRecord.username;
            }
            // The format arguments are the fixed number 5 followed by the chosen name, in that
            // order.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.add_account_evict_message, new Object[]{5, displayName}, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Entry points for the composable lambda classes.
    public static Unit renderDismissButton(Function0 function0, Composer composer, int i) {
        return AddAccountEvictionDialog$lambda$1(function0, composer, i);
    }

    public static Unit renderConfirmButton(Function0 function0, Composer composer, int i) {
        return AddAccountEvictionDialog$lambda$0(function0, composer, i);
    }

    public static Unit renderEvictionMessage(AccountRecord accountRecord, Composer composer, int i) {
        return AddAccountEvictionDialog$lambda$2(accountRecord, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2015, key = 996260512, startOffset = 1158)
    public static final void AddAccountEvictionDialog(final AccountRecord evictionTarget, final Function0<Unit> onConfirm, final Function0<Unit> onDismiss, Composer $composer, final int $changed) {
        // Restart group keyed with the function's key, so Compose can rerun just this call later.
        Composer $composer2 = $composer.startRestartGroup(996260512);
        int i;
        // Each parameter owns three bits of $changed. If the caller left evictionTarget's bits at
        // 0, its change state is checked here: 4 means changed, 2 means unchanged. A set 8 bit
        // switches to identity comparison through changedInstance.
        if (($changed & 6) == 0) {
            i = ((($changed & 8) == 0 ? $composer2.changed(evictionTarget) : $composer2.changedInstance(evictionTarget)) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // onConfirm uses the next three bits: 32 for changed, 16 for unchanged.
        if (($changed & 48) == 0) {
            i |= $composer2.changedInstance(onConfirm) ? 32 : 16;
        }
        // onDismiss uses 256 for changed and 128 for unchanged.
        if (($changed & 384) == 0) {
            i |= $composer2.changedInstance(onDismiss) ? 256 : 128;
        }
        // Mask 147 picks the force bit and the low bit of each parameter slot. The result equals
        // 146 only when all three parameters are unchanged (2, 16, 128) and nothing forces the
        // call. For example, i = 146 skips, while i = 4|16|128 = 148 gives 148 & 147 = 144 and
        // runs.
        if ($composer2.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(996260512, i, -1, "live.vync.features.account.AddAccountEvictionDialog (AddAccountEvictionDialog.kt:31)");
            }
            // The button and message lambdas are remembered under the keys of the private bodies,
            // so they keep their identity across recompositions. (i >> 6) & 14 moves onDismiss's
            // flags down into the first parameter slot, because onDismiss is AlertDialog's first
            // argument.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismiss, (Function2) ComposableLambdaKt.rememberComposableLambda(-352958120, true, new CallbackContentLambda(2, onConfirm), $composer2, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1276125546, true, new CallbackContentLambda(3, onDismiss), $composer2, 54), null, (Function2) ComposableSingletons$AddAccountEvictionDialogKt.titleText, (Function2) ComposableLambdaKt.rememberComposableLambda(-513393037, true, new androidx.compose.runtime.saveable.d_2(evictionTarget, 4), $composer2, 54), null, 0L, 0L, 0L, 0L, 0.0f, null, $composer2, ((i >> 6) & 14) | 0x1b0c30, 0, 16276);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped: the dialog keeps its earlier content.
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // A null scope means no restart is needed; otherwise the callback replays this call with
        // the original $changed and the same three arguments.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ChatNavHostRestart($changed, 11, evictionTarget, onConfirm, onDismiss));
        }
    }
}
