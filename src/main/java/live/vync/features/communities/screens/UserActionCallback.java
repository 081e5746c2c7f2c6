/*
 * Zero-argument callback that hands a user to a one-argument handler. Variant 0 passes only the
 * username, and variants 1 and 2 pass the whole User. UserListItem builds one of each for a person
 * row's click, role-toggle and remove actions.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.models.User;

public final class UserActionCallback implements Function0 {
    public final int variant;
    public final Function1 onUserClick;
    public final User user;

    /**
     * Takes the variant explicitly. UserListItem uses this constructor for variants 1 and 2.
     */
    public UserActionCallback(Function1 onUserClick, User user, int variant) {
        this.variant = variant;
        this.onUserClick = onUserClick;
        this.user = user;
    }

    /**
     * Always gives variant 0, the username form.
     */
    public UserActionCallback(User user, Function1 onUserClick) {
        variant = 0;
        this.user = user;
        this.onUserClick = onUserClick;
    }

    @java.lang.Override()
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Passes the username, if the user has one
                    String username = user.getUsername();
                    // With a null username the handler is not called, and Unit is still returned.
                    if (username != null) {
                        onUserClick.invoke(username);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    onUserClick.invoke(user);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onUserClick.invoke(user);
                    return Unit.INSTANCE;
                }
        }
    }
}
