/*
 * Click handler that gives a tile's id to a callback. The three mode branches are identical, so
 * every click calls callback with holder.id whatever the mode.
 */
package live.vync.features.calling.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallTextAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final GroupVideoTile holder;

    public CallTextAction(Function1 function1, GroupVideoTile groupVideoTile, int i) {
        this.mode = i;
        this.callback = function1;
        this.holder = groupVideoTile;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The id is read from the holder at click time, not at construction.
                this.callback.invoke(this.holder.id);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.holder.id);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.holder.id);
                return Unit.INSTANCE;
        }
    }
}
