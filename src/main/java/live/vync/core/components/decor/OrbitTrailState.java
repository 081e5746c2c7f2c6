/*
 * Per-orbit drawing state: the layer, path, color and brush are fixed at construction, while
 * animatedPath, drawStyle, pathMeasure and progress stay public and mutable for drawing code to
 * update.
 */
package live.vync.core.components.decor;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;

public final class OrbitTrailState {
    public final DecorLayer orbit;
    public final Path path;
    public final long color;
    public final Brush brush;
    public Path animatedPath;
    public DrawStyle drawStyle;
    public PathMeasure pathMeasure;
    public float progress;

    public OrbitTrailState(final DecorLayer orbit, final Path path, final long color, final Brush brush) {
        this.orbit = orbit;
        this.path = path;
        this.color = color;
        this.brush = brush;
        // drawStyle starts as Fill; animatedPath and pathMeasure start null and progress starts at
        // 0 until something assigns them.
        this.drawStyle = Fill.INSTANCE;
    }
}
