/*
 * Calls a two-argument callback with a captured user id and the captured user's username,
 * substituting an empty string when the username is null.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;

/** Passes the user id and username (empty when missing) to the callback. */
public final class UsernameCallbackAction implements Function0<Object> {
    public final int kind;

    public UsernameCallbackAction(Function2 callback, String userId, User user, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.userId = userId;
        this.user = user;
    }

    public final Function2 callback;
    public final String userId;
    public final User user;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The username is read when invoke runs; user itself must be non-null or this call
                // throws NullPointerException.
                String username = this.user.getUsername();
                // Example: for a user without a username, the callback receives (userId, "")
                // rather than a null second argument.
                if (username == null) {
                    username = "";
                }
                // The callback's return value is discarded; both branches return Unit.
                this.callback.invoke(this.userId, username);
                break;
            }
            default: {
                String username = this.user.getUsername();
                if (username == null) {
                    username = "";
                }
                this.callback.invoke(this.userId, username);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
