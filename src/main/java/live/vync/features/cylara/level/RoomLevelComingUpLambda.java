/*
 * Composable callback that takes a Composer and an int, then re-runs one of two UI calls with
 * values captured at construction. Variants 0 and 1 send the stored RoomLevelLadder, level, coins,
 * target, modifier and flags to RoomLevelStepsKt.RoomLevelComingUp_t6yy7ic. Every other variant
 * sends the stored Function0 and the same values to ProgressIndicatorKt.B. The content field holds
 * whichever object the chosen path needs, so the constructor used decides the path.
 */
package live.vync.features.cylara.level;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomLevelComingUpLambda implements Function2 {
    public final int variant;
    /**
     * Holds a RoomLevelLadder for variants 0 and 1 and a Function0 otherwise; a mismatch fails
     * with ClassCastException in invoke.
     */
    public final Object content;
    public final Modifier modifier;
    public final long coins;
    public final long coinsTarget;
    public final int level;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * The variant argument must be 0 or 1 here, since any other value makes invoke cast the ladder
     * to Function0.
     */
    public RoomLevelComingUpLambda(final RoomLevelLadder ladder, final int level, final long coins, final long coinsTarget, final Modifier modifier, final int changedFlags, final int extraFlags, final int variant) {
        this.variant = variant;
        this.content = ladder;
        this.level = level;
        this.coins = coins;
        this.coinsTarget = coinsTarget;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    // Variant that renders a progress indicator driven by the given progress function.
    public RoomLevelComingUpLambda(final Function0 progress, final Modifier modifier, final long coins, final long coinsTarget, final int level, final int changedFlags, final int extraFlags) {
        this.variant = 2;
        this.content = progress;
        this.modifier = modifier;
        this.coins = coins;
        this.coinsTarget = coinsTarget;
        this.level = level;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        switch (this.variant) {
            case 0:
            case 1: {
                final RoomLevelLadder ladder = (RoomLevelLadder)this.content;
                ((Integer)o2).intValue();
                // Bit 0 is set before updateChangedFlags so the re-invoked composable is treated
                // as forced rather than skipped.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                RoomLevelStepsKt.RoomLevelComingUp_t6yy7ic(ladder, this.level, this.coins, this.coinsTarget, this.modifier, composer, updatedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Function0 progress = (Function0)this.content;
                // Unlike the ladder path, the caller's int is forwarded as its own argument and
                // changedFlags is passed unchanged.
                final int changed = (Integer)o2;
                return ProgressIndicatorKt.B(progress, this.modifier, this.coins, this.coinsTarget, this.level, this.changedFlags, this.extraFlags, composer, changed);
            }
        }
    }
}
