/*
 * Takes a String id and navigates to a route built from it. Variants 0 and 1 both go to
 * "user_profile/<id>", and any other variant goes to "feed/<id>".
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavController;

public final class RouteNavigator implements Function1 {
    public final int variant;
    public final NavController navigator;

    public RouteNavigator(NavController navigator, int i) {
        this.variant = i;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Example: id "42" gives "user_profile/42". An argument that is not a String fails
                // the cast.
                this.navigator.navigate("user_profile/" + ((String) obj));
                return Unit.INSTANCE;
            case 1:
                this.navigator.navigate("user_profile/" + ((String) obj));
                return Unit.INSTANCE;
            default:
                this.navigator.navigate("feed/" + ((String) obj));
                return Unit.INSTANCE;
        }
    }
}
