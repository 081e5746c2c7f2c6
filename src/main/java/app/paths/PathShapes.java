/*
 * Supplies a second set of PathBuilder helpers in the same style: start methods create a builder
 * and move to a first point, void methods append commands to a builder the caller owns, and
 * List-returning methods close the subpath and return every node collected. In several helpers a
 * parameter's name does not match its role, so each body decides which argument is an absolute
 * coordinate and which is an offset.
 */
package app.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathShapes {
    /**
     * Only the first line is absolute, at x; y, width and height are all offsets, so the shape
     * need not be a square.
     */
    public static void appendHorizontalRelativeSquare(PathBuilder builder, float x, float y, float width, float height) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(y);
        builder.horizontalLineToRelative(width);
        builder.verticalLineToRelative(height);
    }

    /**
     * x2 is an absolute x and y2 an absolute y; nothing is closed.
     */
    public static void appendLineHorizontalVertical(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    /**
     * x2 is an absolute y for the vertical line and y2 a horizontal offset.
     */
    public static void appendRelativeLineVerticalHorizontal(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineToRelative(x, y);
        builder.verticalLineTo(x2);
        builder.horizontalLineToRelative(y2);
    }

    /**
     * x1 is an absolute y; y1, x2 and y2 alternate as horizontal, vertical and horizontal offsets.
     */
    public static void appendVerticalRelativeBox(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineTo(x1);
        builder.horizontalLineToRelative(y1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(y2);
    }

    /**
     * dx is a vertical offset and dy a horizontal one, applied after the move to (x, y).
     */
    public static void closeMovePathVerticalHorizontal(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dx);
        builder.horizontalLineToRelative(dy);
    }

    /**
     * (x2, x3) is an absolute point between two horizontal offsets, then close() joins back to the
     * subpath start.
     */
    public static void horizontalLineClosedBox(PathBuilder builder, float x1, float x2, float x3, float y) {
        builder.horizontalLineToRelative(x1);
        builder.lineTo(x2, x3);
        builder.horizontalLineToRelative(y);
        builder.close();
    }

    /**
     * The middle point is (y, x2) in absolute coordinates.
     */
    public static void horizontalRelativeLineHorizontal(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.horizontalLineToRelative(x);
        builder.lineTo(y, x2);
        builder.horizontalLineToRelative(y2);
    }

    public static void horizontalVerticalClosedMove(PathBuilder builder, float x, float y, float start, float end) {
        builder.horizontalLineToRelative(x);
        builder.verticalLineToRelative(y);
        builder.close();
        builder.moveTo(start, end);
    }

    /**
     * Bare start: a new builder whose only node is a move to (x, y).
     */
    public static PathBuilder startPath(float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    /**
     * With (0, 0, 10, 5, -10) it draws to (10, 0), (10, 5) and (0, 5), and close() returns to (0,
     * 0), a 10 by 5 rectangle; other x2 values give a different quadrilateral.
     */
    public static PathBuilder startPathClosedRectangle(float x, float y, float width, float height, float x2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(width);
        builder.verticalLineToRelative(height);
        builder.horizontalLineToRelative(x2);
        builder.close();
        return builder;
    }

    /**
     * Same commands as PathBuilders.startPathHorizontalLineRelative except that the horizontal
     * line here is an offset, not an absolute x.
     */
    public static PathBuilder startPathHorizontalLineRelative(float x, float y, float horizontal, float lineX, float lineY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(horizontal);
        builder.lineToRelative(lineX, lineY);
        return builder;
    }

    public static PathBuilder startPathLineVertical(float x, float y, float x2, float y2, float y3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineTo(x2, y2);
        builder.verticalLineToRelative(y3);
        return builder;
    }

    /**
     * Closes after one relative line and returns all nodes in the builder.
     */
    public static List lineRelativeClosedNodes(PathBuilder builder, float x, float y) {
        builder.lineToRelative(x, y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closes after the relative line and moves to the absolute (x2, y2) to begin the next subpath.
     */
    public static void lineRelativeClosedMove(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineToRelative(x, y);
        builder.close();
        builder.moveTo(x2, y2);
    }

    public static void lineRelativePairClosed(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineToRelative(x1, y1);
        builder.lineToRelative(x2, y2);
        builder.close();
    }

    /**
     * (x, y) is an offset and x2 an absolute y for the vertical line.
     */
    public static void lineRelativeVerticalClosed(PathBuilder builder, float x, float y, float x2) {
        builder.lineToRelative(x, y);
        builder.verticalLineTo(x2);
        builder.close();
    }

    /**
     * x2 is an absolute y and y2 an absolute x.
     */
    public static void lineVerticalHorizontal(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineTo(x, y);
        builder.verticalLineTo(x2);
        builder.horizontalLineTo(y2);
    }

    public static PathBuilder startPathVerticalHorizontal(float x, float y, float x2, float y2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(y2);
        return builder;
    }

    public static List verticalClosedNodes(PathBuilder builder, float x) {
        builder.verticalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Three offsets, then an absolute x = y2 before close(); from (0, 0) with (2, 3, -2, 0) it
     * passes (0, 2), (3, 2), (3, 0) and (0, 0).
     */
    public static List verticalHorizontalClosedNodes(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.verticalLineToRelative(x);
        builder.horizontalLineToRelative(y);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Unlike PathBuilders.verticalHorizontalVerticalOpen this one does not close; x and x2 are
     * absolute y values and y is a horizontal offset.
     */
    public static void verticalHorizontalVerticalOpen(PathBuilder builder, float x, float y, float x2) {
        builder.verticalLineTo(x);
        builder.horizontalLineToRelative(y);
        builder.verticalLineTo(x2);
    }

    /**
     * (y, x2) is the offset of the line, not a point.
     */
    public static void verticalLineRelativeClosed(PathBuilder builder, float x, float y, float x2) {
        builder.verticalLineToRelative(x);
        builder.lineToRelative(y, x2);
        builder.close();
    }

    public static List verticalRelativeLineClosedNodes(PathBuilder builder, float x, float y, float x2) {
        builder.verticalLineToRelative(x);
        builder.lineToRelative(y, x2);
        builder.close();
        return builder.getNodes();
    }

    public static void verticalHorizontalRelativeBox(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(y2);
    }

    public static void movePathVerticalHorizontal(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.moveTo(x, y);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineTo(y2);
    }

    /**
     * Relative reflective curve: its first control point mirrors the previous cubic curve's second
     * control point, or is the current point when the previous command was not a cubic curve; (x1,
     * y1) is the second control point and (x2, y2) the end, both as offsets.
     */
    public static List reflectiveCurveClosedNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.reflectiveCurveToRelative(x1, y1, x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static void lineHorizontalRelativeVertical(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(y2);
    }

    /**
     * (x2, y2) is an absolute point reached after the two offsets.
     */
    public static void verticalHorizontalRelativeLine(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.verticalLineToRelative(x);
        builder.horizontalLineToRelative(y);
        builder.lineTo(x2, y2);
    }

    public static void lineClosedMove(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineTo(x, y);
        builder.close();
        builder.moveTo(x2, y2);
    }

    /**
     * x2 is an absolute y and y2 a horizontal offset.
     */
    public static void lineVerticalHorizontalRelative(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineTo(x, y);
        builder.verticalLineTo(x2);
        builder.horizontalLineToRelative(y2);
    }
}
