/*
 * Holds two shared composable lambdas for the winner scene, plus the static functions that render
 * their labels. Each label function shows one localized Text: "play again" for one, "close" for
 * the other. Both lambdas are created once at class load, with keys equal to those on
 * playAgainText and closeText, and their bodies come from GameRowSlotAdapter variants 5 and 6. The
 * public button methods pass straight through to the private text functions.
 */
package live.vync.features.cylara.game.ui.table;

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
import live.vync.features.cylara.game.screens.GameRowSlotAdapter;

public abstract class WinnerSceneComposables {
    /**
     * The key -1397294964 matches the FunctionKeyMeta key and trace key of playAgainText. A change
     * to one should be matched in the other.
     */
    public static final ComposableLambda playAgainContent = ComposableLambdaKt.composableLambdaInstance(-1397294964, false, new GameRowSlotAdapter(5));

    /**
     * The key -1506478310 pairs with closeText in the same way.
     */
    public static final ComposableLambda closeContent = ComposableLambdaKt.composableLambdaInstance(-1506478310, false, new GameRowSlotAdapter(6));

    /**
     * Public entry points that let code outside the class reach the private composables. They pass
     * the RowScope, Composer and flags through unchanged and return Unit.
     */
    public static Unit playAgainButton(RowScope rowScope, Composer composer, int changed) {
        return playAgainText(rowScope, composer, changed);
    }

    public static Unit closeButton(RowScope rowScope, Composer composer, int changed) {
        return closeText(rowScope, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16203, key = -1397294964, startOffset = 16098)
    private static final Unit playAgainText(RowScope rowScope, Composer composer, int changed) {
        // Only the bits under mask 17 are tested. A changed value of 16 makes the first argument
        // false, so the composer may skip. A changed value of 0 makes it true.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1397294964, changed, -1, "live.vync.features.cylara.game.ui.table.ComposableSingletons$WinnerSceneKt.lambda$-1397294964.<anonymous> (WinnerScene.kt:326)");
            }
            // Only the string is given to Text, looked up through stringResource in the current
            // composition. The other styling arguments are zero or null.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cylara_cards_play_again, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, skipToGroupEnd leaves the group's earlier output in place, and the
            // method still returns Unit.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16453, key = -1506478310, startOffset = 16362)
    private static final Unit closeText(RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1506478310, changed, -1, "live.vync.features.cylara.game.ui.table.ComposableSingletons$WinnerSceneKt.lambda$-1506478310.<anonymous> (WinnerScene.kt:332)");
            }
            // Same shape as playAgainText, but it shows the shared common_close string.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
