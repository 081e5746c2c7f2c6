/*
 * Stores the arguments of a composable that takes two strings and a modifier, and repeats the call
 * when invoked with a Composer. Variant 0 calls `CommunitySectionHeader`, marks the call forced
 * and returns `Unit`. Variant 1 calls `renderLiveMessage`, and any other value calls
 * `InviteStatCard2`. Both of those pass the stored flags unchanged and return the callee's result.
 */
package live.vync.features.communities.components.discovery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.screens.LiveTabContentKt;
import live.vync.features.rewards.screens.YourInvitesScreenKt;

// Recomposition lambda for composables taking two strings and a modifier; the variant picks the composable.
public final class ComposableArgsLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final String secondaryText;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * `variant` comes last in the parameter list, and `str2` becomes `secondaryText`.
     */
    public ComposableArgsLambda(String str, String str2, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.text = str;
        this.secondaryText = str2;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Always selects variant 0; here the modifier sits between the two strings in the parameter
     * list.
     */
    public ComposableArgsLambda(String str, Modifier modifier, String str2, int i, int i2) {
        this.variant = 0;
        this.text = str;
        this.modifier = modifier;
        this.secondaryText = str2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Bit 0 is set only in this branch; the other branches hand the callee the
                    // stored flags as they are.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    DiscoveryCommon.CommunitySectionHeader(this.text, this.modifier, this.secondaryText, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The callee's return value is passed straight back instead of `Unit`.
                    return LiveTabContentKt.renderLiveMessage(this.text, this.modifier, this.secondaryText, composer2, this.changedFlags, this.defaultFlags);
                }
            default:
                {
                    Composer composer3 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Reached for every variant other than 0 and 1.
                    return YourInvitesScreenKt.InviteStatCard2(this.text, this.modifier, this.secondaryText, composer3, this.changedFlags, this.defaultFlags);
                }
        }
    }
}
