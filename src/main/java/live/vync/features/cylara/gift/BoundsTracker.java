/*
 * Keeps one key's entry in the gift flight anchor map in step with an element's position in the
 * root. The layout branch (any classId but 0) computes root bounds, caches them in the one-element
 * array and publishes them. Branch 0 is a disposable-effect body that republishes the cached rect
 * and removes the key on dispose. The array is the state the two branches share, when both are
 * built with the same array, key and flight state.
 */
package live.vync.features.cylara.gift;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Records an element's root bounds as a gift flight anchor under the given key.
public final class BoundsTracker implements Function1 {
    public final int classId;
    public final Rect[] bounds;
    public final GiftFlightState flightState;
    public final String key;

    public BoundsTracker(Rect[] bounds, GiftFlightState flightState, String key, int classId) {
        this.classId = classId;
        this.bounds = bounds;
        this.flightState = flightState;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int id = this.classId;
        Rect[] bounds = this.bounds;
        String key = this.key;
        GiftFlightState flightState = this.flightState;
        switch (id) {
            case 0: {
                DisposableEffectScope scope = (DisposableEffectScope) arg;
                Rect rect = bounds[0];
                // Before the first layout the cached slot is still null, so nothing is published.
                // Dispose still removes the key.
                if (rect != null) {
                    flightState.getAnchors().put(key, rect);
                }
                // Returned as the effect's dispose result: the anchor leaves with its element.
                return new DisposableEffectResult() {
                    @Override
                    public void dispose() {
                        flightState.getAnchors().remove(key);
                    }
                };
            }
            default: {
                Rect rootBounds = LayoutCoordinatesKt.boundsInRoot((LayoutCoordinates) arg);
                // Cached so the effect branch can republish the latest bounds without fresh
                // coordinates.
                bounds[0] = rootBounds;
                flightState.getAnchors().put(key, rootBounds);
                return Unit.INSTANCE;
            }
        }
    }
}
