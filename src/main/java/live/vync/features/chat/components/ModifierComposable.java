/*
 * Captures a Modifier, a content lambda and two ints, then renders them through one of three card
 * composables picked by classId. Cases 0 and 1 re-derive the flags before the call and return Unit
 * themselves. The default case passes $flags unchanged and returns whatever its callee returns.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.CommunitySettingsCards;
import live.vync.features.verification.screens.VerificationStatusScreenKt;

public final class ModifierComposable implements Function2 {
    public final Function3 $content;
    public final int $flags;
    public final Modifier $modifier;
    /**
     * Despite its name, this is an int passed as the last argument in every case.
     */
    public final int $subtitle;
    // selects which composable invoke() forwards to
    public final int classId;

    public ModifierComposable(Modifier modifier, Function3 function3, int i, int i2, int i3) {
        this.classId = i3;
        this.$modifier = modifier;
        this.$content = function3;
        this.$flags = i;
        this.$subtitle = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The call-time int is discarded; only the captured $flags and $subtitle reach the callee.
        switch (i) {
            case 0:
                // $flags | 1 sets the lowest bit before updateChangedFlags sees it: a $flags of 4
                // becomes 5, and 5 stays 5.
                ChatMessageCards.AssistantTurnRow(this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$subtitle);
                return Unit.INSTANCE;
            case 1:
                CommunitySettingsCards.SettingsCard(this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$subtitle);
                return Unit.INSTANCE;
            default:
                // classId 2, or any value besides 0 and 1, reaches this branch.
                return VerificationStatusScreenKt.showStatusCard(this.$modifier, this.$content, composer, this.$flags, this.$subtitle);
        }
    }
}
