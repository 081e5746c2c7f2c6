/*
 * Wraps a string callback: kind 0 forwards the argument unchanged, any other kind first builds a
 * livestream route from it, and both return Unit.
 */
package live.vync.features.video.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RouteNavigationCallback implements Function1 {

    public final int kind;
    public final Function1 callback;

    public RouteNavigationCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: {
                String it = (String) p0;
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }
            default: {
                // For example videoId "abc" forwards "livestream/abc?isHost=false"; a non-String
                // argument throws ClassCastException here.
                String videoId = (String) p0;
                // Opens the livestream as a viewer, not as host
                String route = "livestream/" + videoId + "?isHost=false";
                this.callback.invoke(route);
                return Unit.INSTANCE;
            }
        }
    }
}
