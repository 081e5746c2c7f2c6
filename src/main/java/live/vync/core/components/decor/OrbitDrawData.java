/*
 * Immutable grouping of a backdrop element with the path, color and brush used to draw it; fields
 * are set once and read directly.
 */
package live.vync.core.components.decor;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;

public final class OrbitDrawData {
    public final BackdropElement orbit;
    public final Path path;
    public final long color;
    public final Brush brush;

    public OrbitDrawData(final BackdropElement orbit, final Path path, final long color, final Brush brush) {
        this.orbit = orbit;
        this.path = path;
        this.color = color;
        this.brush = brush;
    }
}
