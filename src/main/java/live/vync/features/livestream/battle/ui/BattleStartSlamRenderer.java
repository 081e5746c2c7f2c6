/*
 * Compose restart lambda that stores a BattlePhase, a Modifier and two flag words. On invoke it
 * calls BattleStartSlam with them and the Composer, then returns Unit.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.BattlePhase;

public final class BattleStartSlamRenderer implements Function2 {
    public final int variant;
    public final BattlePhase state;
    public final Modifier modifier;
    public final int changedFlags;
    public final int otherFlags;

    public BattleStartSlamRenderer(BattlePhase battlePhase, Modifier modifier, int i, int i2, int i3) {
        // The last constructor argument selects the switch branch in invoke.
        this.variant = i3;
        this.state = battlePhase;
        this.modifier = modifier;
        this.changedFlags = i;
        this.otherFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same BattleStartSlam call, so the result does not depend on
        // variant. Only changedFlags gets bit 0 set and a refresh; otherFlags is passed as stored.
        switch (variant) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BattleMomentsKt.BattleStartSlam(this.state, this.modifier, composer, flags, this.otherFlags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BattleMomentsKt.BattleStartSlam(this.state, this.modifier, composer, flags, this.otherFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
