/*
 * Forwards change sets to a delegate it holds only weakly, so the wrapper does not keep that
 * delegate alive. Once the delegate is collected, the next notification removes this wrapper from
 * tracker b instead of forwarding.
 */
package androidx.room;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class y1_2 extends j_2 {
    public final n_2 b;
    public final WeakReference c;

    public y1_2(n_2 tracker, g1_2 delegate) {
        super(delegate.a);
        this.b = tracker;
        this.c = new WeakReference<>(delegate);
    }

    @Override
    public final void b(Set set) {
        j_2 delegate = (j_2) this.c.get();
        if (delegate == null) {
            // The wrapped observer was collected, so stop observing.
            this.b.c(this);
            return;
        }
        delegate.b(set);
    }
}
