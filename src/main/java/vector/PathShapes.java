/*
 * Static helpers that append short fixed sequences of path commands to a Compose PathBuilder.
 * Methods named build create a new builder, start it with moveTo and return it. The others append
 * to a given builder, and the nodes methods end with close and return builder.getNodes(). Absolute
 * commands (moveTo, lineTo, horizontalLineTo, verticalLineTo) take coordinates, while the Relative
 * ones take offsets from the current point. A path can thus come from one build call, any
 * appending calls and one nodes call.
 */
package vector;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Path geometry presets: short SVG-style command sequences.
 */
public abstract class PathShapes {

    /**
     * For (2,3,10,5) the pen moves to (2,3), draws to (10,3), then 5 down to (10,8).
     */
    public static PathBuilder buildMoveHV(float moveX, float moveY, float x, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    /**
     * close comes first and ends the current subpath at its start before moveTo begins a new one;
     * for (4,4,10,8) the new subpath runs to (4,10), then (8,10).
     */
    public static void closeMoveVH(PathBuilder builder, float moveX, float moveY, float y, float x) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
    }

    /**
     * lineTo reaches an absolute point and the vertical line keeps its x, so (0,0,6,2,9) gives
     * (6,2), then (6,9).
     */
    public static PathBuilder buildMoveLineV(float moveX, float moveY, float lineX, float lineY, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.lineTo(lineX, lineY);
        builder.verticalLineTo(y);
        return builder;
    }

    /**
     * Ends the open subpath and begins another with a single horizontal segment, left open for
     * further commands.
     */
    public static void closeMoveH(PathBuilder builder, float moveX, float moveY, float x) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x);
    }

    /**
     * From a current point (1,1), (4,7,7,0) draws to (5,1), then (7,7), then (0,7).
     */
    public static void relLineH(PathBuilder builder, float dx, float lineX, float lineY, float x) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.horizontalLineTo(x);
    }

    /**
     * Mixes offsets with an absolute end: (0,0,5,3,12) passes (0,5) and (3,5) and ends at (3,12).
     */
    public static PathBuilder buildMoveVhV(float moveX, float moveY, float dy, float dx, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        return builder;
    }

    /**
     * The final move leaves the builder at the start of a new subpath with nothing drawn from it
     * yet.
     */
    public static void relCloseMove(PathBuilder builder, float dx, float moveX, float moveY) {
        builder.horizontalLineToRelative(dx);
        builder.close();
        builder.moveTo(moveX, moveY);
    }

    /**
     * close after the horizontal line draws back to the subpath start, so the last edge needs no
     * explicit command.
     */
    public static void lineHClose(PathBuilder builder, float lineX, float lineY, float x) {
        builder.lineTo(lineX, lineY);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void hCloseMoveH(PathBuilder builder, float x1, float moveX, float moveY, float x2) {
        builder.horizontalLineTo(x1);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x2);
    }

    /**
     * From (1,1), (4,2,-1) gives (1,4), (3,4), (3,3); a negative offset moves back along its axis.
     */
    public static void vhvRel(PathBuilder builder, float y, float dx, float dy) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    public static void hCloseMoveRelH(PathBuilder builder, float x, float moveX, float moveY, float dx) {
        builder.horizontalLineTo(x);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * The relative line is measured from wherever the previous command ended, so the same
     * arguments give different shapes on different builders.
     */
    public static void relLineHClose(PathBuilder builder, float dx, float dy, float x) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void closeMoveV(PathBuilder builder, float moveX, float moveY, float y) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
    }

    public static PathBuilder buildMoveRelVLineRel(float moveX, float moveY, float dy1, float dx, float dy2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(dy1);
        builder.lineToRelative(dx, dy2);
        return builder;
    }

    public static void relVHLineClose(PathBuilder builder, float dy, float dx, float lineX, float lineY) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.close();
    }

    /**
     * From (0,0), (3,5,2,0) traces (3,0), (3,5), (5,5), (5,0), then closes to the subpath start.
     */
    public static void relVhVClose(PathBuilder builder, float dx1, float y1, float dx2, float y2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y2);
        builder.close();
    }

    /**
     * From (2,2), (3,1,0,9) draws to (5,3), then (0,3), then (0,9), leaving the subpath open.
     */
    public static void relLineHV(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }

    public static void vHrelVHClose(PathBuilder builder, float y, float dx, float dy, float x) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void relVHClose(PathBuilder builder, float dx, float y, float x) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void relVHV(PathBuilder builder, float dy, float dx, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
    }

    /**
     * getNodes returns the whole list of nodes appended to this builder, not only the ones added
     * by this call.
     */
    public static List nodesVhVClose(PathBuilder builder, float y1, float dx, float y2) {
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The absolute line comes first and the offsets follow from it: (4,4,2,-4) reaches (4,4),
     * (4,6), (0,6) before closing, whatever the starting point.
     */
    public static List nodesLineRelVHClose(PathBuilder builder, float lineX, float lineY, float dy, float dx) {
        builder.lineTo(lineX, lineY);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    public static PathBuilder buildMoveRelLineV(float moveX, float moveY, float dx, float dy, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.lineToRelative(dx, dy);
        builder.verticalLineTo(y);
        return builder;
    }

    public static List nodesRelLineClose(PathBuilder builder, float dx, float lineX, float lineY) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * After close, the returned list holds every node of the path, including earlier subpaths.
     */
    public static List nodesVLineClose(PathBuilder builder, float y, float lineX, float lineY) {
        builder.verticalLineTo(y);
        builder.lineTo(lineX, lineY);
        builder.close();
        return builder.getNodes();
    }

    public static List nodesHLineClose(PathBuilder builder, float x, float lineX, float lineY) {
        builder.horizontalLineTo(x);
        builder.lineTo(lineX, lineY);
        builder.close();
        return builder.getNodes();
    }

    public static List nodesHVhVClose(PathBuilder builder, float x, float y1, float dx, float y2) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    public static List nodesRelVHVClose(PathBuilder builder, float dx, float y1, float x, float y2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    public static void vCloseMoveRelV(PathBuilder builder, float y, float moveX, float moveY, float dy) {
        builder.verticalLineTo(y);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(dy);
    }
}
