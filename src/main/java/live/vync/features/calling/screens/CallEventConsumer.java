/*
 * Consumer whose behavior is fixed by the mode given to the constructor, with target holding a
 * different object in each mode. Mode 0 writes each picture-in-picture change into a MutableState.
 * Mode 1 passes the event's a field to a Function1. Mode 2 fans one event out over every map
 * entry. Any other mode hands the event to a handler.
 */
package live.vync.features.calling.screens;

import androidx.compose.runtime.MutableState;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

import app.task.e0_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CallEventConsumer implements Consumer {
    public final int mode;
    /**
     * The target's type must match the mode. A mismatch shows up as a ClassCastException in
     * accept.
     */
    public final Object target;

    public CallEventConsumer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((MutableState) obj2).setValue(((PictureInPictureModeChangedInfo) obj).isInPictureInPictureMode());
                return;
            case 1:
                ((Function1) obj2).invoke(((e0_2) obj).a);
                return;
            case 2:
                // The map's iteration order decides the order in which entries are dispatched.
                Map<u0.b_2, s0.j_2> map = (Map) obj2;
                i0.j_2 event = (i0.j_2) obj;
                for (Map.Entry<u0.b_2, s0.j_2> next : map.entrySet()) {
                    u0.b_2 key = next.getKey();
                    // distance is the event's b minus the key's f, negated when the key's g is
                    // set. For example, b 10 and f 4 give 6, or -6 with g true. That value goes
                    // through l0.e_2.f and is sent to R along with the entry's value.
                    int distance = event.b - key.f;
                    if (key.g) {
                        distance = -distance;
                    }
                    int mapped = l0.e_2.f(distance);
                    s0.j_2 value = next.getValue();
                    io.sentry.config.a_2.R(new dh.a_2(mapped, -1, 4, value));
                }
                return;
            default:
                rh.y_2 handler = (rh.y_2) obj2;
                y6.h_2 element = (y6.h_2) obj;
                ((rh.x_2) handler).f(element);
                return;
        }
    }
}
