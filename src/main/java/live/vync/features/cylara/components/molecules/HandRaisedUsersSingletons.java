/*
 * Holds two shared composable text labels, one for accepting and one for declining all raised
 * hands, each built once when the class loads. Each public ComposableLambda field is created with
 * a key equal to the FunctionKeyMeta key and trace key of one private label body: 2012944748 for
 * the accept label and -61749778 for the decline label. The public Text methods forward to those
 * bodies. Each body either renders a localized Text or, when the composer says nothing must run,
 * skips its group.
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

import app.compose.lambdas.ComposableDispatch3;
import live.social.R;

public abstract class HandRaisedUsersSingletons {
    /**
     * Both instances are created during static initialization and shared by every caller, so they
     * hold no per-call state.
     */
    public static final ComposableLambda declineAllContent = ComposableLambdaKt.composableLambdaInstance(-61749778,
            false, new ComposableDispatch3(28));
    public static final ComposableLambda acceptAllContent = ComposableLambdaKt.composableLambdaInstance(2012944748,
            false, new ComposableDispatch3(29));

    public static Unit acceptAllText(RowScope scope, Composer composer, int changed) {
        return acceptAllLabel(scope, composer, changed);
    }

    public static Unit declineAllText(RowScope scope, Composer composer, int changed) {
        return declineAllLabel(scope, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7954, key = 2012944748, startOffset = 7857)
    private static final Unit acceptAllLabel(RowScope scope, Composer composer, int changed) {
        // When shouldExecute returns false, the body is skipped and skipToGroupEnd keeps the
        // previously composed output in place. The result is Unit either way.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Trace start and trace end are both guarded by isTraceInProgress, so tracing adds no
            // work when it is off. They must stay paired around the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2012944748, changed, -1,
                        "live.vync.features.cylara.components.molecules.ComposableSingletons$HandRaisedUsersBottomSheetKt.lambda$2012944748.<anonymous> (HandRaisedUsersBottomSheet.kt:185)");
            }
            // Only the string resource is supplied, and every styling argument is null, zero or
            // false. The composer is passed to stringResource so the lookup takes part in
            // composition.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cylara_hands_accept_all, composer,
                    0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 262142);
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
    @FunctionKeyMeta(endOffset = 7583, key = -61749778, startOffset = 7485)
    private static final Unit declineAllLabel(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-61749778, changed, -1,
                        "live.vync.features.cylara.components.molecules.ComposableSingletons$HandRaisedUsersBottomSheetKt.lambda$-61749778.<anonymous> (HandRaisedUsersBottomSheet.kt:178)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cylara_hands_decline_all, composer,
                    0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
