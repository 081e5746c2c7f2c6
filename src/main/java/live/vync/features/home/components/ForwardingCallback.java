/*
 * Passes its single argument to the wrapped callback after casting it. classId 0 expects a
 * FeedActivityTarget, and every other value a String. The callback's own result is dropped and
 * Unit is returned.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedActivityTarget;

public final class ForwardingCallback implements Function1 {
    public final Function1 callback;
    public final int classId;

    public ForwardingCallback(Function1 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.classId) {
            case 0:
                // An argument of the wrong type fails with ClassCastException before the callback
                // runs.
                this.callback.invoke((FeedActivityTarget)object);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke((String)object);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke((String)object);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((String)object);
                return Unit.INSTANCE;
        }
    }
}
