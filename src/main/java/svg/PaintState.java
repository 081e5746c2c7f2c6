/*
 * Holds the drawing state used while rendering SVG: a fill Paint, a stroke Paint, the current
 * SvgStyle, flags for fill, stroke and clipping, and optional pattern rectangles. The no-argument
 * constructor sets up fresh defaults, in which every flag is false and both patterns are null. The
 * copy constructor builds a new state from another one, with new Paint objects and a cloned style,
 * so a renderer can change the copy.
 */
package svg;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import canvas.FloatRect;

public final class PaintState
{
    public final Paint fillPaint;
    public final Paint strokePaint;
    public SvgStyle style;
    public boolean fillEnabled;
    public boolean strokeEnabled;
    public FloatRect fillPattern;
    public FloatRect strokePattern;
    public boolean clipEnabled;

    public PaintState()
    {
        this.fillPaint = new Paint();
        // Both paints get identical flags, hinting and typeface, and they differ only in their
        // FILL and STROKE styles.
        this.fillPaint.setFlags(193);
        this.fillPaint.setHinting(0);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setTypeface(Typeface.DEFAULT);

        this.strokePaint = new Paint();
        this.strokePaint.setFlags(193);
        this.strokePaint.setHinting(0);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setTypeface(Typeface.DEFAULT);

        this.style = SvgStyle.defaultStyle();
    }

    public PaintState(PaintState second)
    {
        this.fillEnabled = second.fillEnabled;
        this.strokeEnabled = second.strokeEnabled;
        // New Paint objects are built from the source's paints, so setters called on this state's
        // paints leave the source's paints unchanged.
        this.fillPaint = new Paint(second.fillPaint);
        this.strokePaint = new Paint(second.strokePaint);
        // A pattern stays null here whenever the source has none.
        if (second.fillPattern != null) {
            this.fillPattern = new FloatRect(second.fillPattern);
        }

        if (second.strokePattern != null) {
            this.strokePattern = new FloatRect(second.strokePattern);
        }

        this.clipEnabled = second.clipEnabled;

        // If cloning the style fails, the error is logged and a fresh default style takes its
        // place, so construction still completes.
        try {
            this.style = (SvgStyle) second.style.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            this.style = SvgStyle.defaultStyle();
        }

    }
}
