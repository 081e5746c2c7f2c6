/*
 * Holds two static composable lambda instances for the call screen, each drawing one white text
 * label: one reads "Open settings", the other "Close". Each instance is built once when the class
 * loads, wrapping a GameScreenLambda3 with its own id, and the getters hand back those same
 * instances. The public label methods forward to private bodies that take a RowScope receiver, the
 * composer and the change flags.
 */
package live.vync.features.calling.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import live.vync.features.cylara.game.screens.GameScreenLambda3;

public abstract class CallScreenComposables {
    /**
     * Built once at class initialisation with group key 977082552, so every read of this field or
     * its getter yields one shared instance instead of a new lambda per recomposition.
     */
    public static final ComposableLambda lambda$977082552 = ComposableLambdaKt.composableLambdaInstance(977082552, false,
            new GameScreenLambda3(20));
    public static final ComposableLambda lambda$_912942349 = ComposableLambdaKt.composableLambdaInstance(-912942349, false,
            new GameScreenLambda3(21));

    /**
     * Public entry point to the private "Open settings" body, so code outside this class can run
     * it with a row scope, composer and change flags.
     */
    public static Unit openSettingsLabel(RowScope scope, Composer composer, int i) {
        return lambda_977082552$lambda$0(scope, composer, i);
    }

    public static Unit closeLabel(RowScope scope, Composer composer, int i) {
        return lambda__912942349$lambda$0(scope, composer, i);
    }

    public static ComposableLambda getLambda$_912942349() {
        return lambda$_912942349;
    }

    public static ComposableLambda getLambda$977082552() {
        return lambda$977082552;
    }

    /**
     * Draws "Open settings" in white. The flags are masked with 0x11 and compared against 16, and
     * that result plus the low bit go to shouldExecute; when it answers false the composer skips
     * the whole group and keeps what was drawn before.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 53278, key = 977082552, startOffset = 53232)
    private static final Unit lambda_977082552$lambda$0(RowScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            // Trace start and end are emitted only while a trace is running, and always as a pair
            // around the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(977082552, i, -1,
                        "live.vync.features.calling.screens.ComposableSingletons$CallScreenKt.lambda$977082552.<anonymous> (CallScreen.kt:1132)");
            }
            TextKt.Text_Nvy7gAk("Open settings", null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws "Close" in white with the same flags test and tracing as the settings label, keyed by
     * -912942349 to match lambda$_912942349.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 54591, key = -912942349, startOffset = 54553)
    private static final Unit lambda__912942349$lambda$0(RowScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-912942349, i, -1,
                        "live.vync.features.calling.screens.ComposableSingletons$CallScreenKt.lambda$-912942349.<anonymous> (CallScreen.kt:1154)");
            }
            TextKt.Text_Nvy7gAk("Close", null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
