/*
 * Captures all arguments of one ParticipantProfileBottomSheet call so the sheet can be composed
 * again with a fresh Composer. The constructor copies each value into a final field. Invoke
 * forwards them in the sheet's own parameter order with three change masks and a default mask.
 * Both switch branches make the same call, so the outcome does not depend on the variant.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.models.CylaRaRole;
import live.vync.features.auth.models.User;

public final class ParticipantProfileBottomSheetContent implements Function2 {
    public final int variant;
    public final boolean visible;
    public final AudioParticipantInfo participant;
    public final User currentUser;
    public final boolean isSelf;
    public final boolean isHost;
    public final boolean isCoHost;
    public final CylaRaRole role;
    public final boolean isMuted;
    public final Function0 onDismiss;
    public final Function0 onFollowClick;
    public final Function0 onMessageClick;
    public final Function0 onMuteClick;
    public final Function0 onKickClick;
    public final Function0 onReportClick;
    public final Modifier modifier;
    public final boolean isFollowing;
    public final String roomId;
    public final boolean isBlocked;
    public final Function0 onBlockClick;
    public final Function0 onGiftClick;
    public final boolean canInvite;
    public final Function0 onInviteClick;
    public final Function0 onPromoteClick;
    public final Function0 onDemoteClick;
    public final Function0 onRemoveSeatClick;
    public final Function0 onViewProfileClick;
    /**
     * Boxed Boolean rather than boolean, so null can be stored and forwarded as is.
     */
    public final Boolean isFriend;
    /**
     * Change mask for the first block of sheet parameters, and the only mask that gets its lowest
     * bit set before forwarding.
     */
    public final int changed;
    /**
     * This mask and changed2 are each normalised with updateChangedFlags, with no bit added.
     */
    public final int changed1;
    public final int changed2;
    /**
     * Default mask, forwarded as is so defaulted parameters keep their defaults on the rerun.
     */
    public final int defaults;

    /**
     * Variant is the last of thirty-two parameters, after the masks. Many parameters share a type
     * such as boolean or Function0, so a swapped argument compiles but sends a value to the wrong
     * parameter.
     */
    public ParticipantProfileBottomSheetContent(boolean visible, AudioParticipantInfo participant, User currentUser, boolean isSelf, boolean isHost, boolean isCoHost, CylaRaRole role, boolean isMuted, Function0 onDismiss, Function0 onFollowClick, Function0 onMessageClick, Function0 onMuteClick, Function0 onKickClick, Function0 onReportClick, Modifier modifier, boolean isFollowing, String roomId, boolean isBlocked, Function0 onBlockClick, Function0 onGiftClick, boolean canInvite, Function0 onInviteClick, Function0 onPromoteClick, Function0 onDemoteClick, Function0 onRemoveSeatClick, Function0 onViewProfileClick, Boolean isFriend, int changed, int changed1, int changed2, int defaults, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.participant = participant;
        this.currentUser = currentUser;
        this.isSelf = isSelf;
        this.isHost = isHost;
        this.isCoHost = isCoHost;
        this.role = role;
        this.isMuted = isMuted;
        this.onDismiss = onDismiss;
        this.onFollowClick = onFollowClick;
        this.onMessageClick = onMessageClick;
        this.onMuteClick = onMuteClick;
        this.onKickClick = onKickClick;
        this.onReportClick = onReportClick;
        this.modifier = modifier;
        this.isFollowing = isFollowing;
        this.roomId = roomId;
        this.isBlocked = isBlocked;
        this.onBlockClick = onBlockClick;
        this.onGiftClick = onGiftClick;
        this.canInvite = canInvite;
        this.onInviteClick = onInviteClick;
        this.onPromoteClick = onPromoteClick;
        this.onDemoteClick = onDemoteClick;
        this.onRemoveSeatClick = onRemoveSeatClick;
        this.onViewProfileClick = onViewProfileClick;
        this.isFriend = isFriend;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    /**
     * The int from Compose is not read; the captured masks are used instead, so a captured changed
     * of 4 is sent as updateChangedFlags(5).
     */
    @Override
    public final Object invoke(Object observer, Object i) {
        switch (this.variant) {
            // This branch and default pass identical arguments, so editing only one would make
            // variants behave differently.
            case 0:
                Composer compose = (Composer) observer;
                ParticipantProfileBottomSheetKt.ParticipantProfileBottomSheet(this.visible, this.participant, this.currentUser, this.isSelf, this.isHost, this.isCoHost, this.role, this.isMuted, this.onDismiss, this.onFollowClick, this.onMessageClick, this.onMuteClick, this.onKickClick, this.onReportClick, this.modifier, this.isFollowing, this.roomId, this.isBlocked, this.onBlockClick, this.onGiftClick, this.canInvite, this.onInviteClick, this.onPromoteClick, this.onDemoteClick, this.onRemoveSeatClick, this.onViewProfileClick, this.isFriend, compose, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer compose2 = (Composer) observer;
                ParticipantProfileBottomSheetKt.ParticipantProfileBottomSheet(this.visible, this.participant, this.currentUser, this.isSelf, this.isHost, this.isCoHost, this.role, this.isMuted, this.onDismiss, this.onFollowClick, this.onMessageClick, this.onMuteClick, this.onKickClick, this.onReportClick, this.modifier, this.isFollowing, this.roomId, this.isBlocked, this.onBlockClick, this.onGiftClick, this.canInvite, this.onInviteClick, this.onPromoteClick, this.onDemoteClick, this.onRemoveSeatClick, this.onViewProfileClick, this.isFriend, compose2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
