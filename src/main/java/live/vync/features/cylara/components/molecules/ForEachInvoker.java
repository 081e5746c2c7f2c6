/*
 * Calls callback once for each element of items, in list order, and returns Unit; both branches of
 * kind do the same thing. An empty list makes no calls.
 */
package live.vync.features.cylara.components.molecules;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForEachInvoker implements Function0 {
    public final int kind;
    public final ArrayList items;
    public final Function1 callback;

    public ForEachInvoker(int kind, ArrayList items, Function1 callback) {
        this.kind = kind;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Walks the list's iterator, so adding to or removing from items inside callback
                // can throw ConcurrentModificationException.
                for (Object obj : this.items) {
                    this.callback.invoke(obj);
                }
                return Unit.INSTANCE;
            }
            default: {
                for (Object obj2 : this.items) {
                    this.callback.invoke(obj2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
