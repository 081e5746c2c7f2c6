package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import p5.o;

/**
 * Navigates to a route prefix followed by the argument. Variants 0 and 1 open user_profile and any
 * other opens feed, so "abc" with variant 2 gives feed/abc.
 */
public final class RouteNavigator implements Function1 {
    public final int variant;
    public final o navigator;

    public RouteNavigator(o navigator, int i) {
        this.variant = i;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument is appended as is, so a null becomes the literal text null in the
                // route.
                o.d(this.navigator, "user_profile/" + ((String) obj));
                return Unit.INSTANCE;
            case 1:
                o.d(this.navigator, "user_profile/" + ((String) obj));
                return Unit.INSTANCE;
            default:
                o.d(this.navigator, "feed/" + ((String) obj));
                return Unit.INSTANCE;
        }
    }
}
