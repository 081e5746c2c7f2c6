/*
 * Holds the two fixed text labels for the buttons on an explore community card, one to join and
 * one for a community already joined, each as a shared composable lambda. Each label body reads a
 * string resource and draws it with the current typography's small label style. The public
 * joinLabel and joinedLabel methods forward to the private bodies. The keys given to
 * composableLambdaInstance match the FunctionKeyMeta keys of those bodies.
 */
package live.vync.features.explore.screens;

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
import live.vync.core.theme.AppTypography;
import live.vync.features.communities.screens.ScreenComposableDispatch;

public abstract class ExploreCommunityCardSingletons {

    // Label of the join button
    public static final ComposableLambda joinButtonLambda = ComposableLambdaKt.composableLambdaInstance(-190864185, false, new ScreenComposableDispatch(20));

    // Label of the button for an already joined community
    public static final ComposableLambda joinedButtonLambda = ComposableLambdaKt.composableLambdaInstance(1321207104, false, new ScreenComposableDispatch(19));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -190864185, startOffset = 6417, endOffset = 6599)
    private static final Unit joinButtonText(RowScope TextButton, Composer composer, int i) {
        // With i = 16, (16 & 17) == 16 makes the first argument false and i & 1 is 0, so the
        // composer may skip; an odd i sets the low bit, which asks for the body to run anyway.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            // The tracing calls come in pairs: traceEventStart runs only while tracing is on, and
            // traceEventEnd below runs under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-190864185, i, -1, "live.vync.features.explore.screens.ComposableSingletons$ExploreCommunityCardKt.lambda$-190864185.<anonymous> (ExploreCommunityCard.kt:159)");
            }
            // The string is resolved through the Composer from the app's resources; only the text
            // and the style are set, and every other Text parameter keeps its default.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.explore_join_button, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getCurrentTypography().getLabelSmall(), composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, skipToGroupEnd leaves the previously emitted text in place
            // rather than drawing nothing.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1321207104, startOffset = 5832, endOffset = 6016)
    private static final Unit joinedButtonText(RowScope TextButton, Composer composer, int i) {
        // Follows the same skip rule as joinButtonText but draws the joined label string.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1321207104, i, -1, "live.vync.features.explore.screens.ComposableSingletons$ExploreCommunityCardKt.lambda$1321207104.<anonymous> (ExploreCommunityCard.kt:145)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.explore_joined_button, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getCurrentTypography().getLabelSmall(), composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry that passes all three arguments unchanged to the private join label body;
     * joinedLabel below does the same for the joined body.
     */
    public static Unit joinLabel(RowScope rowScope, Composer composer, int i) {
        return joinButtonText(rowScope, composer, i);
    }

    public static Unit joinedLabel(RowScope rowScope, Composer composer, int i) {
        return joinedButtonText(rowScope, composer, i);
    }
}
