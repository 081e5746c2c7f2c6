/*
 * Restart lambda that recomposes the full hand-raised users bottom sheet from arguments captured
 * at construction. On each call it takes the Composer from the caller, sets bit 0 of the saved
 * changed flags through updateChangedFlags, and passes the second flag word as stored. Both kind
 * branches make the same call, so the kind value does not change the outcome.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HandRaisedUsersSheetWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function1 onAction;
    public final Function1 onFollow;
    public final Map counts;
    public final Function1 onUserClick;
    public final boolean showHeader;
    public final Function0 onDismiss;
    /**
     * changed is the first flag word and is adjusted on every call; changedExtra is the second and
     * is forwarded unmodified.
     */
    public final int changed;
    public final List users;
    public final boolean visible;
    public final int changedExtra;

    /**
     * Parameters arrive in the order HandRaisedUsersBottomSheet takes them, followed by the two
     * flag words and the kind tag.
     */
    public HandRaisedUsersSheetWrapper(boolean visible, List users, Function0 onDismiss, Function1 onUserClick, Function1 onAction, Modifier modifier, Map counts, boolean showHeader, Function1 onFollow, int changed, int changedExtra, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.users = users;
        this.onDismiss = onDismiss;
        this.onUserClick = onUserClick;
        this.onAction = onAction;
        this.modifier = modifier;
        this.counts = counts;
        this.showHeader = showHeader;
        this.onFollow = onFollow;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // OR-ing 1 into the flags makes the restarted sheet run instead of skipping; the
                // caller's integer plays no part.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The sheet's return value is discarded and the lambda returns Unit.
                HandRaisedUsersBottomSheetKt.HandRaisedUsersBottomSheet(this.visible, this.users, this.onDismiss, this.onUserClick, this.onAction, this.modifier, this.counts, this.showHeader, this.onFollow, composer, updateChangedFlags, this.changedExtra);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HandRaisedUsersBottomSheetKt.HandRaisedUsersBottomSheet(this.visible, this.users, this.onDismiss, this.onUserClick, this.onAction, this.modifier, this.counts, this.showHeader, this.onFollow, composer, updateChangedFlags, this.changedExtra);
                return Unit.INSTANCE;
            }
        }
    }
}
