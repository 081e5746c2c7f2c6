/*
 * Keeps every argument of ProfileCardActions, so the Compose runtime can replay the call when its
 * scope recomposes. The fields are copied once from the constructor and never change, so each
 * restart sees the values of the composition that created this instance. invoke takes the Composer
 * and a flags Integer, rebuilds both changed words and passes the fields in the order the
 * constructor received them.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ProfileCardActions with the captured arguments on recomposition. */
public final class ProfileCardActionsComposable implements Function2 {
    public final boolean isFollowing;
    public final Function0 onFollowClick;
    public final Function0 onMessageClick;
    public final Function0 onShareClick;
    public final Function0 onBlockClick;
    public final Function0 onReportClick;
    public final boolean showFollowButton;
    public final boolean showMessageButton;
    public final boolean showShareButton;
    public final boolean showReportButton;
    public final boolean isBlocked;
    public final boolean isMuted;
    public final boolean isLoading;
    public final Function0 onEditClick;
    public final boolean showEditButton;
    public final Modifier modifier;
    /**
     * First changed-flags word, covering the leading parameters of ProfileCardActions.
     */
    public final int changed;
    /**
     * Second changed-flags word. With sixteen parameters, the per-parameter bits for the later
     * ones spill into this extra int.
     */
    public final int changed1;
    /**
     * Bit mask of parameters left at their defaults, forwarded unchanged on every restart.
     */
    public final int defaults;

    public ProfileCardActionsComposable(boolean isFollowing, Function0 onFollowClick, Function0 onMessageClick,
            Function0 onShareClick, Function0 onBlockClick, Function0 onReportClick, boolean showFollowButton,
            boolean showMessageButton, boolean showShareButton, boolean showReportButton, boolean isBlocked,
            boolean isMuted, boolean isLoading, Function0 onEditClick, boolean showEditButton, Modifier modifier,
            int changed, int changed1, int defaults) {
        this.isFollowing = isFollowing;
        this.onFollowClick = onFollowClick;
        this.onMessageClick = onMessageClick;
        this.onShareClick = onShareClick;
        this.onBlockClick = onBlockClick;
        this.onReportClick = onReportClick;
        this.showFollowButton = showFollowButton;
        this.showMessageButton = showMessageButton;
        this.showShareButton = showShareButton;
        this.showReportButton = showReportButton;
        this.isBlocked = isBlocked;
        this.isMuted = isMuted;
        this.isLoading = isLoading;
        this.onEditClick = onEditClick;
        this.showEditButton = showEditButton;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Only the first word gets the low bit that forces the restarted call to run. The second
        // word is passed through updateChangedFlags without it.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The order must match the ProfileCardActions parameter list exactly. Many neighbouring
        // arguments share a type, so swapping two Function0 or boolean values would still compile
        // but wire up the wrong handler or flag.
        ProfileCardActionsKt.ProfileCardActions(this.isFollowing, this.onFollowClick, this.onMessageClick, this.onShareClick, this.onBlockClick, this.onReportClick, this.showFollowButton, this.showMessageButton, this.showShareButton, this.showReportButton, this.isBlocked, this.isMuted, this.isLoading, this.onEditClick, this.showEditButton, this.modifier, composer, $changed, i2, this.defaults);
        return Unit.INSTANCE;
    }
}
