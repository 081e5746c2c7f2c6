/*
 * Zero-argument callback that passes its stored text to its stored Function1 and returns Unit. The
 * mode is kept, but every branch makes the same call.
 */
package live.vync.features.chat.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringInvokeLambda implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final String text;

    public StringInvokeLambda(Function1 callback, String text, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 1 and any other value each forward the text unchanged, null included.
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
