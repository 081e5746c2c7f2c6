/*
 * Wraps a one-argument callback and a string so that a no-argument click can pass the string on.
 * The int onError picks one of 27 branches (0 to 25 and a default). Most branches call the
 * callback unconditionally; the others first skip on a null callback, a null string, a blank
 * string or an empty string. Every branch returns Unit except branch 1, which returns
 * Boolean.TRUE.
 */
package live.vync.features.cylara.game.ui.lobby;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CallBubbleClickAction implements Function0 {
    /**
     * The callback that receives the roster string; some branches allow it to be null.
     */
    public final Function1 $onBlockUser;

    // Selects the click variant
    public final int onError;

    /**
     * The value handed to the callback; depending on the branch, it may be null, blank or empty.
     */
    public final String roster;

    /**
     * Sets the same fields as the second constructor, with the callback and string arguments in
     * swapped order.
     */
    public CallBubbleClickAction(Function1 onBlockUser, String roster, int onError) {
        this.onError = onError;
        this.$onBlockUser = onBlockUser;
        this.roster = roster;
    }

    @Override
    public final Object invoke() {
        // Values outside 0 to 25 fall to the default, which calls the callback without any checks.
        switch (this.onError) {
            case 0:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 1:
                this.$onBlockUser.invoke(this.roster);
                // This is the only branch with a Boolean result, and the callback runs before it
                // returns.
                return Boolean.TRUE;
            case 2: {
                String value = this.roster;
                // Only the string is null-checked here; the callback is used as non-null.
                if (value != null) {
                    this.$onBlockUser.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 4:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 5:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 6:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 7:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 8:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 9: {
                Function1 callback = this.$onBlockUser;
                // Checks the callback instead of the string, so a null roster still reaches a
                // non-null callback.
                if (callback != null) {
                    callback.invoke(this.roster);
                }
                return Unit.INSTANCE;
            }
            case 10:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 11:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 12:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 13: {
                String value = this.roster;
                // Both checks must pass: isBlank is true for an empty or whitespace-only string,
                // so "  " is dropped while " a " is passed on, and a null callback is skipped.
                if (!StringsKt.isBlank(value)) {
                    Function1 callback = this.$onBlockUser;
                    if (callback != null) {
                        callback.invoke(value);
                    }
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Function1 callback = this.$onBlockUser;
                if (callback != null) {
                    callback.invoke(this.roster);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Function1 callback = this.$onBlockUser;
                if (callback != null) {
                    callback.invoke(this.roster);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                String value = this.roster;
                // This branch checks for a blank string without checking the callback for null;
                // branches 17 and 21 do the same.
                if (!StringsKt.isBlank(value)) {
                    this.$onBlockUser.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                String value = this.roster;
                if (!StringsKt.isBlank(value)) {
                    this.$onBlockUser.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 18:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 19:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 20:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 21: {
                String value = this.roster;
                if (!StringsKt.isBlank(value)) {
                    this.$onBlockUser.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 22:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 23: {
                String value = this.roster;
                // Only the empty string is skipped here: unlike the isBlank branches, a whitespace
                // string such as " " has length 1 and is passed on.
                if (value.length() > 0) {
                    this.$onBlockUser.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 24:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
            case 25: {
                String value = this.roster;
                if (value != null) {
                    this.$onBlockUser.invoke(value);
                }
                return Unit.INSTANCE;
            }
            default:
                this.$onBlockUser.invoke(this.roster);
                return Unit.INSTANCE;
        }
    }

    /**
     * Used when the string comes first; the object behaves the same as one built by the first
     * constructor.
     */
    public CallBubbleClickAction(String roster, Function1 onBlockUser, int onError) {
        this.onError = onError;
        this.roster = roster;
        this.$onBlockUser = onBlockUser;
    }
}
