package live.vync.core.ui;

import androidx.compose.ui.graphics.layer.GraphicsLayer;

import live.vync.features.main.navigation.MainTabSourceCallback;

/**
 * Pairs a graphics layer with its navigation callback; both are fixed at construction.
 */
public final class SharedBoundsLayer {
    // The library's GraphicsLayer carries no $stable field; a class holding it is unstable (8).
    public static final int $stable = 8;
    public final GraphicsLayer layer;
    public final MainTabSourceCallback navigationScope;

    public SharedBoundsLayer(GraphicsLayer layer, MainTabSourceCallback navigationScope) {
        this.layer = layer;
        this.navigationScope = navigationScope;
    }
}
