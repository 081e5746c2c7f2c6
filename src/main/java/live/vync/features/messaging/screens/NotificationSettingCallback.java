/*
 * Calls a two-argument callback with the stored string plus a second value chosen by kind. Kind 0
 * passes "mute", 1 passes "allow", 2 passes Boolean.FALSE, and any other kind passes Boolean.TRUE.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotificationSettingCallback implements Function0 {
    public final int kind;
    /**
     * The callback is untyped: kinds 0 and 1 send it a String as the second argument and the other
     * kinds send a Boolean. The callback must accept whatever its kind sends.
     */
    public final Function2 callback;
    public final String value;

    /**
     * Parameters come as (value, kind, callback), which is not the order the fields are declared
     * in.
     */
    public NotificationSettingCallback(String value, int kind, Function2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.value, "mute");
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value, "allow");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.value, Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value, Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
