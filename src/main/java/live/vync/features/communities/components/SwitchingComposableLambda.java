/*
 * Sends one stored int, a label and a Function0 action to one of ten composable helpers in the
 * community, livestream, chat search and profile features, chosen by variant. Every branch takes
 * the same arguments, passes the change flags unchanged and returns the helper's own result.
 * Variants 0 to 8 each pick a specific helper, and any other value falls to the inline stat
 * update.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.LandscapeRoomOverlayKt;
import live.vync.features.livestream.components.molecules.LiveMoreSheetComponents;
import live.vync.features.messaging.components.organisms.ChatSearchOverlayKt;
import live.vync.features.profile.components.ProfileCardActionsKt;
import live.vync.features.profile.components.ProfileHeaderCard;
import live.vync.features.profile.components.ProfileStatCardsKt;

public final class SwitchingComposableLambda implements Function2 {
    public final int changed;
    public final Function0 action;
    public final int value;
    public final String label;
    /**
     * Fixed at construction; any value outside 0 to 8, including a negative one, reaches the
     * default branch.
     */
    public final int variant;

    public SwitchingComposableLambda(int value, String label, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.label = label;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        switch (this.variant) {
            case 0:
                return CommunityCollapsingBarComponents.updateBarControl(this.value, this.label, this.action, composer, this.changed);
            case 1:
                return CommunityIdentityComponents.IconActionRecompose(this.value, this.label, this.action, composer, this.changed);
            case 2:
                return CommunityIdentityComponents.CoverActionRecompose(this.value, this.label, this.action, composer, this.changed);
            case 3:
                return LandscapeRoomOverlayKt.overlayIconUpdate(this.value, this.label, this.action, composer, this.changed);
            case 4:
                return LiveMoreSheetComponents.MoreRowRestart(this.value, this.label, this.action, composer, this.changed);
            case 5:
                return ChatSearchOverlayKt.SearchActionRecompose(this.value, this.label, this.action, composer, this.changed);
            case 6:
                // Variants 6 and 7 both call ProfileCardActionsKt, so swapping these two numbers
                // would swap which of its two helpers runs.
                return ProfileCardActionsKt.invokeLabelledAction(this.value, this.label, this.action, composer, this.changed);
            case 7:
                return ProfileCardActionsKt.invokeIconAction(this.value, this.label, this.action, composer, this.changed);
            case 8:
                return ProfileHeaderCard.coverActionContent(this.value, this.label, this.action, composer, this.changed);
            default:
                return ProfileStatCardsKt.InlineStatUpdate(this.value, this.label, this.action, composer, this.changed);
        }
    }
}
