/*
 * Immutable record of a path, a color and the DrawStyle to draw it with, all fixed at
 * construction.
 */
package live.vync.core.components.decor;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

public final class PathFillStyle {
    public final Path path;
    public final long color;
    public final DrawStyle drawStyle;

    public PathFillStyle(final Path path, final long color, final DrawStyle drawStyle) {
        this.path = path;
        this.color = color;
        this.drawStyle = drawStyle;
    }

}
