/*
 * Adapts a string callback into a Kotlin one-argument function whose three modes differ only in
 * how they handle a null callback.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatReportHandler implements Function1 {
    public final Function1 $callback;
    public final int mode;

    public ChatReportHandler(Function1 callback, int mode) {
        this.mode = mode;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 call the callback unconditionally, so they need it to be non-null. Any
        // other mode skips the call when the callback is null. Every mode returns Unit whatever
        // the callback returns.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                this.$callback.invoke(str);
                return Unit.INSTANCE;
            case 1:
                String it = (String) obj;
                this.$callback.invoke(it);
                return Unit.INSTANCE;
            default:
                String url = (String) obj;
                Function1 function1 = this.$callback;
                if (function1 != null) {
                    function1.invoke(url);
                }
                return Unit.INSTANCE;
        }
    }
}
