/*
 * Zero-argument click callback that hands a suggested FollowUser to onClick. Mode 1 passes the
 * whole FollowUser object. Mode 0, and any value other than 1, pass only the username and do
 * nothing when it is null.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.profile.models.FollowUser;

/** Click callback for a suggested user: passes either the username (if any) or the user itself. */
public final class FollowUserAction implements Function0 {
    public final int mode;
    public final Function1 onClick;
    public final FollowUser user;
    public FollowUserAction(FollowUser user, Function1 onClick, int mode) {
        this.mode = mode; this.user = user; this.onClick = onClick;
    }
    @Override public Object invoke() {
        FollowUser suggestedUser = user;
            final Function1 row = onClick;
        switch (mode) {
            case 0:
                String str = suggestedUser.getUsername();
                // A user without a username is skipped, so onClick never receives null from this
                // branch.
                if (str != null) {
                    row.invoke(str);
                }
                return Unit.INSTANCE;
            case 1:
                row.invoke(suggestedUser);
                return Unit.INSTANCE;
        }
        String str = suggestedUser.getUsername();
                if (str != null) {
                    row.invoke(str);
                }
                return Unit.INSTANCE;
    }
    /**
     * Shortcut for mode 1, which always passes the whole user.
     */
    public FollowUserAction(Function1 onClick, FollowUser user) {
        this.mode = 1; this.onClick = onClick; this.user = user;
    }
}
