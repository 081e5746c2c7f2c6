/*
 * Stores all arguments of one CommunityIdentityCard_1hbxZUk call so the card can be composed again
 * later with the same values. invoke casts its first argument to a Composer and recomputes the two
 * changed masks with updateChangedFlags. It then calls the card with the captured community,
 * membership flags, click handlers, modifier, loading flag, elevation, dismiss handler and compact
 * flag. The boxed integer given as the second argument is only unboxed.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.profile.models.Community;

// Restarts CommunityIdentityCard with the arguments captured at the last composition.
public final class CommunityIdentityCardContent implements Function2 {
    /**
     * Passed straight through as a float; no unit conversion happens here.
     */
    public final float elevation;
    /**
     * Changed mask from the original call. The card's parameters are split between this mask and
     * changed1.
     */
    public final int changed;
    /**
     * Default-argument mask, forwarded unchanged so the card fills in the same omitted parameters
     * again.
     */
    public final int defaultFlags;
    public final int changed1;
    public final Community community;
    public final boolean isCompact;
    public final boolean isLoading;
    public final boolean isMember;
    public final boolean isOwner;
    public final boolean isPending;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final Function0 onEditClick;
    public final Function0 onJoinClick;
    public final Function0 onLeaveClick;
    public final Function0 onMessageClick;
    public final Function0 onReportClick;
    public final Function0 onSettingsClick;
    public final Function0 onShareClick;

    public CommunityIdentityCardContent(Community community, boolean isOwner, boolean isMember, boolean isPending, Function0 onJoinClick, Function0 onLeaveClick, Function0 onShareClick, Function0 onReportClick, Function0 onMessageClick, Function0 onSettingsClick, Modifier modifier, Function0 onEditClick, boolean isLoading, float elevation, Function0 onDismiss, boolean isCompact, int changed, int changed1, int defaultFlags) {
        this.community = community;
        this.isOwner = isOwner;
        this.isMember = isMember;
        this.isPending = isPending;
        this.onJoinClick = onJoinClick;
        this.onLeaveClick = onLeaveClick;
        this.onShareClick = onShareClick;
        this.onReportClick = onReportClick;
        this.onMessageClick = onMessageClick;
        this.onSettingsClick = onSettingsClick;
        this.modifier = modifier;
        this.onEditClick = onEditClick;
        this.isLoading = isLoading;
        this.elevation = elevation;
        this.onDismiss = onDismiss;
        this.isCompact = isCompact;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // ORing in 1 sets the force bit before the mask is updated for the restart, so the card
        // runs its body instead of skipping.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask is updated without the force bit, because only the first mask carries
        // it.
        int dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The composer goes after isCompact and before the masks, matching the card's parameter
        // order. Many fields share the Function0 type, so swapping two of them here would compile
        // and silently wire the wrong handler.
        CommunityIdentityComponents.CommunityIdentityCard_1hbxZUk(this.community, this.isOwner, this.isMember, this.isPending, this.onJoinClick, this.onLeaveClick, this.onShareClick, this.onReportClick, this.onMessageClick, this.onSettingsClick, this.modifier, this.onEditClick, this.isLoading, this.elevation, this.onDismiss, this.isCompact, composer, dirty, dirty1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
