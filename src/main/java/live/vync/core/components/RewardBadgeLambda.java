/*
 * Stores the arguments of a RewardBadge call and replays it when invoked with a Composer and a
 * Number. Both branches make the same call, so every selector gives the same result.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.rewards.model.AvatarLook;

public final class RewardBadgeLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String $label;
    public final Modifier $modifier;
    public final Function1 $onClick;
    public final AvatarLook $reward;
    /**
     * Passed as the second RewardBadge argument, between the label and the modifier.
     */
    public final float $defaultTextSize$inlined;
    public final int selector;

    /**
     * The constructor takes its arguments in the same order as the replayed call, so each field
     * maps straight across.
     */
    public RewardBadgeLambda(String str, float f, Modifier modifier, AvatarLook avatarLook, Function1 function1, int i, int i2, int sel) {
        this.selector = sel;
        this.$label = str;
        this.$defaultTextSize$inlined = f;
        this.$modifier = modifier;
        this.$reward = avatarLook;
        this.$onClick = function1;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The force bit is set, then updateChangedFlags adjusts the mask. $$default is
                // passed unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RewardBadgeKt.RewardBadge_EUb7tLY(this.$label, this.$defaultTextSize$inlined, this.$modifier, this.$reward, this.$onClick, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            // Identical to case 0, including the argument order and flag handling.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RewardBadgeKt.RewardBadge_EUb7tLY(this.$label, this.$defaultTextSize$inlined, this.$modifier, this.$reward, this.$onClick, composer2, iUpdateChangedFlags2, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
