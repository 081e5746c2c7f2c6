/*
 * Defers one call to callback: variant 0 passes the stored User itself, and any other variant
 * passes the user's id string instead.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.models.User;

public final class UserCallback implements Function0 {

    public final int variant;
    /**
     * Raw Function1: it receives a User in variant 0 and a String otherwise, so the callback must
     * accept whichever type its variant sends.
     */
    public final Function1 callback;
    public final User user;

    public UserCallback(Function1 callback, User user, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.user);
                return Unit.INSTANCE;
            default:
                // Passes the user's id, or an empty string when it has none.
                String id = this.user.getId();
                if (id == null) {
                    id = "";
                }
                this.callback.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
