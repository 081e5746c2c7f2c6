/*
 * Groups short, fixed runs of Compose PathBuilder commands so vector outlines can be written as a
 * few calls instead of long command lists. start methods create a builder and move to the first
 * point; void methods append to a builder the caller passes; methods returning List end the
 * outline and return builder.getNodes(), the nodes gathered so far. A path is thus built by one
 * start call, any number of appends, and a List-returning call last. lineTo, horizontalLineTo and
 * verticalLineTo take absolute coordinates, while their Relative forms take offsets from the
 * current point.
 */
package app.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathBuilders {
    /**
     * Closes the current subpath before starting a new one; with (2, 3, 4, 5) it moves to (2, 3),
     * draws to (6, 3) and ends at (6, 8).
     */
    public static void appendClosePathMoveHorizontal(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(y2);
    }

    /**
     * y2 serves as an absolute x for the horizontal line and y3 as a vertical offset.
     */
    public static void appendLineVerticalRelative(PathBuilder builder, float x, float y, float y2, float y3) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(y2);
        builder.verticalLineToRelative(y3);
    }

    /**
     * x2 is a vertical offset and y2 a horizontal offset.
     */
    public static void appendRelativeLineVerticalHorizontal(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineToRelative(x, y);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(y2);
    }

    /**
     * Draws two sides, and close() adds the third back to where the current subpath began, giving
     * a triangle when the current point is that start.
     */
    public static void appendTriangle(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
    }

    public static void closeMoveLine(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.close();
        builder.moveTo(x, y);
        builder.lineTo(x2, y2);
    }

    /**
     * Finishes the subpath at absolute x = a, then moves to (b, c) without drawing, so the next
     * command starts a new subpath there.
     */
    public static void horizontalClosedMove(PathBuilder builder, float a, float b, float c) {
        builder.horizontalLineTo(a);
        builder.close();
        builder.moveTo(b, c);
    }

    /**
     * Returns all nodes the builder holds, not only those added by this call.
     */
    public static List horizontalLineClosed(PathBuilder builder, float x) {
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static List horizontalVerticalClosed(PathBuilder builder, float a, float b) {
        builder.horizontalLineTo(a);
        builder.verticalLineTo(b);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Same commands as lineHorizontalRelativeClosed, but returns nothing so more subpaths can
     * follow.
     */
    public static void lineHorizontalRelativeVerticalClosed(PathBuilder builder, float a, float b, float c, float d) {
        builder.lineTo(a, b);
        builder.horizontalLineToRelative(c);
        builder.verticalLineToRelative(d);
        builder.close();
    }

    public static List lineHorizontalRelativeClosed(PathBuilder builder, float a, float b, float c, float d) {
        builder.lineTo(a, b);
        builder.horizontalLineToRelative(c);
        builder.verticalLineToRelative(d);
        builder.close();
        return builder.getNodes();
    }

    /**
     * c is an absolute x and d a vertical offset.
     */
    public static List lineHorizontalVerticalClosed(PathBuilder builder, float a, float b, float c, float d) {
        builder.lineTo(a, b);
        builder.horizontalLineTo(c);
        builder.verticalLineToRelative(d);
        builder.close();
        return builder.getNodes();
    }

    public static List lineRelativeClosed(PathBuilder builder, float a, float b, float c, float d) {
        builder.lineTo(a, b);
        builder.lineToRelative(c, d);
        builder.close();
        return builder.getNodes();
    }

    public static List lineRelativeLineClosed(PathBuilder builder, float a, float b, float c, float d) {
        builder.lineToRelative(a, b);
        builder.lineTo(c, d);
        builder.close();
        return builder.getNodes();
    }

    /**
     * c is an absolute x, and (d, e) is an offset from the point it reaches.
     */
    public static PathBuilder startPathHorizontalLineRelative(float a, float b, float c, float d, float e) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(a, b);
        builder.horizontalLineTo(c);
        builder.lineToRelative(d, e);
        return builder;
    }

    public static PathBuilder startPathLineRelative(float a, float b, float c, float d) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(a, b);
        builder.lineToRelative(c, d);
        return builder;
    }

    public static void verticalHorizontalVerticalClosed(PathBuilder builder, float a, float b, float c) {
        builder.verticalLineToRelative(a);
        builder.horizontalLineToRelative(b);
        builder.verticalLineTo(c);
        builder.close();
    }

    /**
     * Ends with close() like verticalHorizontalVerticalClosed, but all three lines here use
     * absolute coordinates.
     */
    public static void verticalHorizontalVerticalOpen(PathBuilder builder, float a, float b, float c) {
        builder.verticalLineTo(a);
        builder.horizontalLineTo(b);
        builder.verticalLineTo(c);
        builder.close();
    }

    /**
     * Ends the subpath after the vertical line to y = a, then starts a new one at (b, c) with a
     * line to absolute x = d; the method below treats d as an offset instead.
     */
    public static void verticalClosedMoveHorizontal(PathBuilder builder, float a, float b, float c, float d) {
        builder.verticalLineTo(a);
        builder.close();
        builder.moveTo(b, c);
        builder.horizontalLineTo(d);
    }

    public static void verticalClosedMoveRelativeHorizontal(PathBuilder builder, float a, float b, float c, float d) {
        builder.verticalLineTo(a);
        builder.close();
        builder.moveTo(b, c);
        builder.horizontalLineToRelative(d);
    }

    public static List verticalLineRelativeClosed(PathBuilder builder, float x) {
        builder.verticalLineToRelative(x);
        builder.close();
        return builder.getNodes();
    }

    public static void verticalRelativeClosedMove(PathBuilder builder, float a, float b, float c) {
        builder.verticalLineToRelative(a);
        builder.close();
        builder.moveTo(b, c);
    }

    public static void verticalHorizontalRelativeVerticalClosed(PathBuilder builder, float a, float b, float c) {
        builder.verticalLineToRelative(a);
        builder.horizontalLineToRelative(b);
        builder.verticalLineToRelative(c);
        builder.close();
    }

    public static List horizontalVerticalRelativeClosed(PathBuilder builder, float a, float b) {
        builder.horizontalLineToRelative(a);
        builder.verticalLineToRelative(b);
        builder.close();
        return builder.getNodes();
    }

    public static List lineRelativeVerticalRelativeClosed(PathBuilder builder, float a, float b, float c) {
        builder.lineToRelative(a, b);
        builder.verticalLineToRelative(c);
        builder.close();
        return builder.getNodes();
    }

    public static List lineRelativeVerticalClosed(PathBuilder builder, float a, float b, float c) {
        builder.lineToRelative(a, b);
        builder.verticalLineTo(c);
        builder.close();
        return builder.getNodes();
    }

    /**
     * With (0, 0, 4, 2, -4) it moves to (0, 0) and draws to (4, 0), (4, 2) and (0, 2), leaving the
     * subpath open.
     */
    public static PathBuilder startPathHorizontalVerticalHorizontal(float a, float b, float c, float d, float e) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(a, b);
        builder.horizontalLineToRelative(c);
        builder.verticalLineToRelative(d);
        builder.horizontalLineToRelative(e);
        return builder;
    }

    /**
     * dx is used as an absolute x for the first horizontal line, while dy1 and dx2 are offsets.
     */
    public static PathBuilder startPathHorizontalVerticalRelative(float x, float y, float dx, float dy1, float dx2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(dx);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        return builder;
    }

    /**
     * moveTo starts a new subpath without closing any previous one.
     */
    public static void moveHorizontalRelativeVertical(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(y2);
    }

    public static void moveHorizontalVerticalRelative(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.moveTo(x, y);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(y2);
    }

    /**
     * Both lines are offsets: (1, 0) then (0, 1) from (0, 0) reach (1, 1) before close() returns
     * to the subpath start.
     */
    public static List relativeLinesClosed(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineToRelative(x, y);
        builder.lineToRelative(x2, y2);
        builder.close();
        return builder.getNodes();
    }
}
