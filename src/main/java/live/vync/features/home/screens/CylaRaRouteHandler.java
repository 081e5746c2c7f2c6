/*
 * Callback that takes a CylaRaDraft. It sets the visibility state to false and then navigates to
 * the audio-room route that AudioRoomRoutes builds for that draft. Every variant follows these
 * same steps.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.cylara.CylaRaDraft;

import androidx.navigation.NavController;

import routes.AudioRoomRoutes;

public final class CylaRaRouteHandler implements Function1 {
    public final int variant;
    public final NavController navigator;
    public final MutableState visibleState;

    public CylaRaRouteHandler(NavController navigator, MutableState mutableState, int i) {
        this.variant = i;
        this.navigator = navigator;
        this.visibleState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CylaRaDraft draft = (CylaRaDraft) obj;
        switch (this.variant) {
            case 0: {
                // The state is set before navigating, so the false value is already written even
                // if navigate throws.
                this.visibleState.setValue(Boolean.FALSE);
                String str = AudioRoomRoutes.routeFor(draft);
                this.navigator.navigate(str);
                return Unit.INSTANCE;
            }
            default: {
                this.visibleState.setValue(Boolean.FALSE);
                String str2 = AudioRoomRoutes.routeFor(draft);
                this.navigator.navigate(str2);
                return Unit.INSTANCE;
            }
        }
    }
}
