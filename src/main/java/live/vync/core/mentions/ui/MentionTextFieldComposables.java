/*
 * Holds a single shared composable lambda and the composable body it runs, which takes a content
 * function and invokes it under the composer's change tracking and tracing. The shared instance is
 * created once when the class loads. invokeMentionTextFieldLambda is the way into the body.
 */
package live.vync.core.mentions.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import composeutil.HashCombiner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.lambdas.ComposableDispatch3;

public abstract class MentionTextFieldComposables {
    /**
     * Static and final, so every use shares this one instance instead of creating a lambda per
     * composition.
     */
    public static final ComposableLambda mentionTextFieldLambda = ComposableLambdaKt.composableLambdaInstance(1339897515, false, new ComposableDispatch3(18));

    /**
     * Forwards the call with content moved to the first argument.
     */
    public static Unit invokeMentionTextFieldLambda(Composer composer, int $changed, Function2 content) {
        return lambda_1339897515$lambda$0(content, composer, $changed);
    }

    @Composable
    @ComposableInferredTarget(scheme = "[0[0]]")
    @FunctionKeyMeta(endOffset = 4500, key = 1339897515, startOffset = 4492)
    private static final Unit lambda_1339897515$lambda$0(Function2 content, Composer composer, int $changed) {
        if (($changed & 6) == 0) {
            // Example: with $changed 0 and a new content instance, $changed becomes 4, and 4 &
            // 0x13 is 0, not 18, so the body runs.
            $changed |= composer.changedInstance(content) ? 4 : 2;
        }
        if (composer.shouldExecute(($changed & 0x13) != 18, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1339897515, $changed, -1,
                        "live.vync.core.mentions.ui.ComposableSingletons$MentionTextFieldKt.lambda$1339897515.<anonymous> (MentionTextField.kt:95)");
            }
            // Only the low bits ($changed & 0xe) are passed on with content. traceEventEnd is
            // called only when this returns true.
            if (HashCombiner.invokeAndCheckTrace(composer, $changed & 0xe, content)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
