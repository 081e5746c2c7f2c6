/*
 * Re-invokes one of five composables with arguments it captured, acting as a callback that takes a
 * composer and a changed value. The variant picks the target: a drawer search field, a community
 * cover, a hidden-feed card, an expiration date picker or a visibility selector. All five share
 * the same stored label, modifier, one-argument callback and two flag integers, but each target
 * takes them in its own order. The changed value passed to invoke is unboxed and discarded, and
 * the stored flags are used instead.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.HiddenFeedCardKt;
import live.vync.features.home.components.atoms.ExpirationDatePickerKt;
import live.vync.features.home.components.atoms.VisibilitySelectorKt;
import live.vync.features.communities.components.CommunityIdentityComponents;

public final class ComposeRecomposeLambda implements Function2 {
    /**
     * Set from the last argument of the six-argument constructor, while the five-argument
     * constructor always sets 1.
     */
    public final int variant;
    public final String label;
    public final Function1 content;
    /**
     * Flags as they were when this lambda was created; variants 1-4 set bit 0 on them before
     * reuse.
     */
    public final int changedFlags;
    public final int otherFlags;
    public final Modifier modifier;

    public ComposeRecomposeLambda(String label, final Function1 content, Modifier modifier, int changedFlags, int otherFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    /**
     * Fills the same fields with a different parameter order: modifier comes before content, and
     * the variant is fixed at 1.
     */
    public ComposeRecomposeLambda(String label, Modifier modifier, final Function1 content, int changedFlags, int otherFlags) {
        this.variant = 1;
        this.label = label;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike the other branches, this one returns whatever drawerSearchField returns
                // and passes changedFlags without setting bit 0 or calling updateChangedFlags.
                return AssistantDrawerContentKt.drawerSearchField(this.modifier, this.label, this.content, this.changedFlags, composer, this.otherFlags);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before updateChangedFlags, so stored flags of 0x30 become
                // 0x31.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // CommunityCover takes label, modifier, content, whereas variants 2-4 take label,
                // content, modifier.
                CommunityIdentityComponents.CommunityCover(this.label, this.modifier, this.content, composer, changed, this.otherFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HiddenFeedCardKt.HiddenFeedCard(this.label, this.content, this.modifier, composer, changed, this.otherFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExpirationDatePickerKt.ExpirationDatePicker(this.label, this.content, this.modifier, composer, changed, this.otherFlags);
                return Unit.INSTANCE;
            }
            // Any variant above 3 lands here.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VisibilitySelectorKt.VisibilitySelector(this.label, this.content, this.modifier, composer, changed, this.otherFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
