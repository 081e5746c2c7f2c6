/*
 * Holds a modifier, a visibility flag and two int masks, and passes them to one of four composable
 * helpers when invoked with a Composer. The kind chosen at construction picks the helper: 0, 1 and
 * 2 go to CardSpotlightOverlayKt helpers, and any other value goes to LeaderboardSkeletonKt.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import rewards.leaderboard.LeaderboardSkeletonKt;

public final class ActionButtonLambda implements Function2 {
    public final int kind;
    public final boolean visible;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ActionButtonLambda(int changed, int defaults, int kind, Modifier modifier, boolean visible) {
        this.kind = kind;
        this.visible = visible;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both arguments are cast up front. The Composer is forwarded, while the Integer cast that
        // follows only throws on a null or non-Integer value, and its number is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Modifier modifier = this.modifier;
        // Kind is final, so one instance always routes to the same helper; a value outside 0 to 2,
        // such as 7 or -1, falls to the default branch.
        switch (kind) {
            case 0:
                return CardSpotlightOverlayKt.spotlightFallbackHandWrapper(modifier, this.visible, composer, this.changed, this.defaults);
            case 1:
                return CardSpotlightOverlayKt.lottieHandViewAlternateWrapper(modifier, this.visible, composer, this.changed, this.defaults);
            case 2:
                return CardSpotlightOverlayKt.lottieHandViewWrapper(modifier, this.visible, composer, this.changed, this.defaults);
            default:
                return LeaderboardSkeletonKt.invokeLeaderboardCardSkeleton(modifier, this.visible, composer, this.changed, this.defaults);
        }
    }
}
