package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;


import canvas.CanvasState;
import message.AIMessage;
import stroke.StrokeStyle;

/**
 * Drawing context around an Android {@link Canvas} and {@link Paint}. It holds
 * the fill color and stroke style and keeps a chain of saved transform states.
 */
public final class CanvasContext {

    public final RectF bounds = new RectF();
    public final Paint paint; // Style is set to STROKE before drawing
    public Color2 fillColor;
    public StrokeStyle strokeStyle;
    public AIMessage layer;
    public CanvasState currentState;
    public Canvas canvas;

    public CanvasContext() {
        Paint paint;

        // Set some default options, which might or might not be subsequently
        // overridden

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeJoin(Paint.Join.MITER);

        this.paint = paint;
    }

    /**
     * Stroke the outline of an ellipse filling the box from (0, 0) to (w, h).
     *
     * @param w width of the ellipse
     * @param h height of the ellipse
     */
    public void drawEllipse(int w, int h) {
        Paint paint;
        Canvas canvas;
        RectF bounds;

        paint = this.paint;
        // The paint is shared, so its style is forced on every call.
        paint.setStyle(Paint.Style.STROKE);

        canvas = this.canvas;
        bounds = this.bounds;
        // The shared bounds rectangle is reused rather than allocated for each draw.
        bounds.set(0, 0, w, h);
        // A full 360 degree sweep draws the whole outline
        canvas.drawArc(bounds, 0, 360, false, paint);
    }

    /**
     * Get the current low-level fill color wrapper (constructing one from the
     * paint color if necessary).
     *
     * @return fill color of this canvas
     */
    public Color2 getFillColor() {
        Color2 fillColor = this.fillColor;

        if (fillColor == null) {
            // Built once and cached, so paint color changes made without setFillColor are not
            // reflected.
            this.fillColor = fillColor = new Color2(paint.getColor());
        }

        return fillColor;
    }

    /**
     * Get the current low-level stroke style (constructing one from the paint
     * settings if necessary).
     *
     * @return stroke style of this canvas
     */
    public StrokeStyle getStrokeStyle() {
        StrokeStyle style = this.strokeStyle;

        if (style == null) {
            Paint paint = this.paint;
            this.strokeStyle = style =
                    new StrokeStyle(paint.getStrokeWidth(),
                            paint.getStrokeMiter(),
                            2);
        }

        return style;
    }

    /**
     * Save the canvas and push a new transform state that copies the scale of
     * the current one and remembers the canvas save count.
     *
     * @return the new current canvas state
     */
    public CanvasState save() {
        CanvasState currentState = this.currentState;
        // Requires a current state; the new state shares its parent's canvas and links back to it
        // for restore.
        CanvasState transform =
                new CanvasState(currentState, currentState.canvas);

        transform.scaleX = currentState.scaleX;
        transform.scaleY = currentState.scaleY;
        // The returned count is what restoreToCount needs to undo this save along with any nested
        // saves made after it.
        transform.saveCount = currentState.canvas.save();

        this.currentState = transform;
        return transform;
    }

    /**
     * Apply the supplied scaling transformation.
     *
     * @param sx drawing canvas scaled this much on the x axis
     * @param sy drawing canvas scaled this much on the y axis
     */
    public void scale(double sx, double sy) {
        CanvasState transform = currentState;

        transform.scaleX = sx;
        transform.scaleY = sy;
        // The canvas matrix multiplies, but scaleX and scaleY keep only the latest factors;
        // scale(2, 2) twice gives a canvas scale of 4 while scaleX stays 2.
        transform.canvas.scale((float) sx, (float) sy);
    }

    /**
     * Update paint option for setting fill color
     *
     * @param color fill color to take
     */
    public void setFillColor(Color2 color) {
        fillColor = color;
        paint.setColor(color.argb);
    }

    /**
     * Update the contextual paint stroke style.
     */
    public void setStrokeStyle(StrokeStyle style) {
        strokeStyle = style;
        paint.setStrokeWidth(style.width);
    }

    /**
     * Restore the canvas to the save count of the supplied state and make its
     * parent the current state. Errors are reported if the state belongs to
     * another canvas or is the root state.
     */
    public void restore(CanvasState target) {
        Canvas targetCanvas = target.canvas;

        // Compared by identity, so only the very same Canvas object is accepted.
        if (this.canvas == targetCanvas) {
            int saveCount = target.saveCount;

            if (saveCount != -1) {
                targetCanvas.restoreToCount(saveCount);
                // A saveCount of -1 marks the state as already restored, so restoring it again
                // skips restoreToCount and only moves to its parent.
                target.saveCount = -1;
            }

            CanvasState parent = target.parent;

            if (parent != null) {
                this.currentState = parent;
            } else {
                throw new IllegalStateException("Cannot restore root transform instance");
            }
        } else {
            throw new IllegalStateException("Supplied transform has different Canvas attached");
        }
    }

    /**
     * Apply the supplied translation transformation.
     *
     * @param tx drawing canvas translated this far right: may be negative
     * @param ty drawing canvas translated this far down: may be negative
     */
    public void translate(double tx, double ty) {
        // Acts on the current state's canvas, which may differ from this.canvas.
        currentState.canvas.translate((float) tx, (float) ty);
    }
}
