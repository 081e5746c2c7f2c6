/*
 * Clears a Boolean flag held in a MutableState and then navigates with a NavController. The
 * constructor used sets kind, and kind decides which MutableState holds the flag and which holds
 * the route text. Kind 0 builds a "feed/" route from routeState. Kind 1 reads a String from state
 * and, only when it is non-null, clears routeState and opens the route from
 * ScreenRoutes.feedComposerUrl.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import app.hashtag.nav.ScreenRoutes;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final NavController navigator;
    public final MutableState routeState;

    /**
     * Kind 0: state is the flag set to false, and routeState holds the String appended to "feed/".
     */
    public NavigationAction(NavController settingsNavigator, MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;
        this.navigator = settingsNavigator;
        this.state = mutableState;
        this.routeState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                NavController navigator = this.navigator;
                // For example, a routeState value of "abc" gives "feed/abc". A null value makes
                // String.concat throw NullPointerException after the flag is already cleared.
                String route = "feed/".concat((String) this.routeState.getValue());
                navigator.navigate(route);
                return Unit.INSTANCE;
            default:
                String str = (String) this.state.getValue();
                // A null String skips both the flag reset and the navigation, so the click does
                // nothing.
                if (str != null) {
                    this.routeState.setValue(Boolean.FALSE);
                    this.navigator.navigate(ScreenRoutes.feedComposerUrl(str, null, null, null, null, 123));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 swaps the roles: state holds the String passed to feedComposerUrl, and routeState is
     * the flag set to false.
     */
    public NavigationAction(MutableState mutableState, NavController settingsNavigator, MutableState mutableState2) {
        this.kind = 1;
        this.state = mutableState;
        this.navigator = settingsNavigator;
        this.routeState = mutableState2;
    }
}
