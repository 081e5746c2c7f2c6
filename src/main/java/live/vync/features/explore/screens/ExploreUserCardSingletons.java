/*
 * Holds the two fixed text labels for the outlined button on an explore user card, one to follow
 * and one for a user already followed, each as a shared composable lambda. Each body draws a
 * string resource in the current small label style, and the public followLabel and followingLabel
 * methods forward to the private bodies. The follow lambda goes through ComposableDispatcher(0),
 * which calls followLabel and so reaches this class's followButtonText.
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

public abstract class ExploreUserCardSingletons {

    // Label of the follow button
    public static final ComposableLambda followButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1403841609, false, new ComposableDispatcher(0));

    // Label of the button for an already followed user
    public static final ComposableLambda followingButtonLambda = ComposableLambdaKt.composableLambdaInstance(553302750, false, new ScreenComposableDispatch(29));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1403841609, startOffset = 9393, endOffset = 9590)
    private static final Unit followButtonText(RowScope OutlinedButton, Composer composer, int i) {
        // With i = 16, the first argument is false and the low bit is 0, so the composer may skip;
        // any odd i asks for the body to run.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1403841609, i, -1, "live.vync.features.explore.screens.ComposableSingletons$ExploreUserCardKt.lambda$-1403841609.<anonymous> (ExploreUserCard.kt:219)");
            }
            // The text is resolved through the Composer from the follow string resource; only the
            // text and the style are set, and the other Text parameters keep their defaults.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.explore_follow, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getCurrentTypography().getLabelSmall(), composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the text emitted earlier stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 553302750, startOffset = 8794, endOffset = 8994)
    private static final Unit followingButtonText(RowScope OutlinedButton, Composer composer, int i) {
        // Follows the same skip rule as followButtonText but draws the following string.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(553302750, i, -1, "live.vync.features.explore.screens.ComposableSingletons$ExploreUserCardKt.lambda$553302750.<anonymous> (ExploreUserCard.kt:205)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.explore_following, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getCurrentTypography().getLabelSmall(), composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry that passes its arguments unchanged to the private body; followingLabel below
     * does the same for the following body.
     */
    public static Unit followLabel(RowScope rowScope, Composer composer, int i) {
        return followButtonText(rowScope, composer, i);
    }

    public static Unit followingLabel(RowScope rowScope, Composer composer, int i) {
        return followingButtonText(rowScope, composer, i);
    }
}
