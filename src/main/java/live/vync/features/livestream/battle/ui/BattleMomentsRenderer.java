package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.gift.combo.AvatarRevealContent;
import live.vync.features.livestream.gift.combo.ComboLayerKt;

/** Recompose callback shared by a battle moment and the combo layer; variant picks which. */
public final class BattleMomentsRenderer implements Function2 {
    public final int variant;
    public final int index;
    public final long time;
    public final Object content;
    public final int flags;

    /**
     * Variant 1: content is an AvatarRevealContent for the combo-layer streakCount. In that call
     * time comes after content.
     */
    public BattleMomentsRenderer(int i, AvatarRevealContent avatarRevealContent, long j, int i2) {
        this.variant = 1;
        this.index = i;
        this.content = avatarRevealContent;
        this.time = j;
        this.flags = i2;
    }

    /**
     * Variant 0: content is a Function0 for updateRisingPop. In that call time comes before
     * content.
     */
    public BattleMomentsRenderer(int i, long j, Function0 function0, int i2) {
        this.variant = 0;
        this.index = i;
        this.time = j;
        this.content = function0;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // variant decides how content is cast. Each constructor fixes variant to match its content
        // type; a mismatch would throw ClassCastException. flags passes with bit 0 set, so the
        // restarted call runs its body instead of being skipped.
        switch (this.variant) {
            case 0: {
                Function0 content = (Function0) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return BattleMomentsKt.updateRisingPop(this.index, this.time, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            }
            default: {
                AvatarRevealContent content = (AvatarRevealContent) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return ComboLayerKt.streakCount(this.index, content, this.time, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            }
        }
    }
}
