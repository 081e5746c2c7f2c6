/*
 * Tracks scale per drawing level over one shared Android Canvas; each clone is a child level
 * linking back to its parent.
 */
package canvas;

import android.graphics.Canvas;

public final class CanvasState implements Cloneable {
    public final Canvas canvas;
    public final CanvasState parent;
    public double scaleX = 1.0d;
    public double scaleY = 1.0d;
    public int saveCount = -1;

    public CanvasState(CanvasState canvasState, Canvas canvas) {
        this.parent = canvasState;
        this.canvas = canvas;
    }

    public CanvasState clone() {
        CanvasState canvasState = new CanvasState(this, this.canvas);
        canvasState.scaleX = this.scaleX;
        canvasState.scaleY = this.scaleY;
        // Each clone pushes a save on the shared canvas and keeps the value for restoreToCount; -1
        // marks a level that never saved.
        canvasState.saveCount = canvasState.canvas.save();
        return canvasState;
    }
}
