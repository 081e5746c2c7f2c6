/*
 * Holds three composable lambdas, built once when the class loads, for the copy, save and done
 * labels of the backup-codes screen. Each public method forwards a RowScope, Composer and changed
 * mask to a private body. That body either renders a Text from a string resource or skips its
 * group when Compose reports nothing changed. The three bodies differ only in their key, trace
 * label and string resource.
 */
package live.vync.core.components;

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

import app.compose.lambdas.ComposableDispatch3;
import live.social.R;

public abstract class BackupCodesDisplaySingletonsKt {
    /**
     * Each instance pairs a fixed key with a ComposableDispatch3 code. The keys are the same
     * values as the FunctionKeyMeta keys on the private bodies below. The false argument creates
     * the lambda untracked.
     */
    public static final ComposableLambda lambda$_1160739901 = ComposableLambdaKt.composableLambdaInstance(-1160739901, false, new ComposableDispatch3(13));
    public static final ComposableLambda lambda$_1658395968 = ComposableLambdaKt.composableLambdaInstance(-1658395968, false, new ComposableDispatch3(14));
    public static final ComposableLambda lambda$1218778010 = ComposableLambdaKt.composableLambdaInstance(1218778010, false, new ComposableDispatch3(12));

    /**
     * saveButtonText reaches the body keyed -1160739901, copyButtonText the one keyed 1218778010,
     * and doneButtonText the one keyed -1658395968. These public entry points are the only way
     * outside code reaches the private bodies.
     */
    public static Unit saveButtonText(RowScope scope, Composer composer, int i) {
        return lambda__1160739901$lambda$1(scope, composer, i);
    }

    public static Unit copyButtonText(RowScope scope, Composer composer, int i) {
        return lambda_1218778010$lambda$0(scope, composer, i);
    }

    public static Unit doneButtonText(RowScope scope, Composer composer, int i) {
        return lambda__1658395968$lambda$2(scope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1218778010, startOffset = 4809, endOffset = 4895)
    private static final Unit lambda_1218778010$lambda$0(RowScope RowScope, Composer $composer, int $changed) {
        // 17 masks bits 0 and 4. With $changed 16 the test gives false, so the body may be
        // skipped. With 17 or 0 it gives true, so the text is emitted. $changed & 1 passes the
        // force bit separately.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            // Tracing is started and ended only while a trace is in progress, so the start and end
            // calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1218778010, $changed, -1, "live.vync.core.components.ComposableSingletons$BackupCodesDisplayKt.lambda$1218778010.<anonymous> (BackupCodesDisplay.kt:118)");
            }
            // The label is resolved through stringResource on every execution, so it follows the
            // current configuration. All other Text arguments are identical across the three
            // bodies.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.twofa_backup_codes_copy, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping the group keeps the composer's position in step with the previously emitted
            // Text.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1160739901, startOffset = 5054, endOffset = 5140)
    private static final Unit lambda__1160739901$lambda$1(RowScope RowScope, Composer $composer, int $changed) {
        // Same skip rule as the copy label: only $changed of exactly 16 in bits 0 and 4 allows
        // skipping.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1160739901, $changed, -1, "live.vync.core.components.ComposableSingletons$BackupCodesDisplayKt.lambda$-1160739901.<anonymous> (BackupCodesDisplay.kt:124)");
            }
            // Renders the save label.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.twofa_backup_codes_save, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1658395968, startOffset = 5766, endOffset = 5844)
    private static final Unit lambda__1658395968$lambda$2(RowScope RowScope, Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1658395968, $changed, -1, "live.vync.core.components.ComposableSingletons$BackupCodesDisplayKt.lambda$-1658395968.<anonymous> (BackupCodesDisplay.kt:143)");
            }
            // Renders the done label. Otherwise this body is the same as the other two.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.twofa_backup_codes_done, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
