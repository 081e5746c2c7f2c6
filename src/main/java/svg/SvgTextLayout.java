/*
 * Walks text spans in one of two modes picked by the constructor. Mode 0 appends each span's glyph
 * outlines to a Path supplied by the caller. Mode 1 unions each span's bounds into a RectF that it
 * creates itself. In both modes cursorX moves forward by the fill paint's measured width after
 * every span, so each span begins where the previous one ended. filterChild handles textPath
 * children: mode 0 refuses them with a warning, while mode 1 adds the referenced path's bounds and
 * skips their content.
 */
package svg;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import render.TextProcessor;

public final class SvgTextLayout extends TextProcessor
{
    public final int mode;
    public final SvgRenderer renderer;
    public float cursorX;
    public final float baselineY;
    public final Object output;

    // Collects the text outlines into a path
    public SvgTextLayout(SvgRenderer renderer, float x, float y, Path output)
    {
        // Mode 0 selects the path branch in both switches, and every other value falls to default.
        this.mode = 0;
        this.renderer = renderer;
        this.cursorX = x;
        this.baselineY = y;
        this.output = output;
    }

    // Accumulates the text bounds into a rectangle
    public SvgTextLayout(SvgRenderer renderer, float x, float y)
    {
        this.mode = 1;
        this.renderer = renderer;
        // The caller reads the accumulated bounds back through output once processing is done.
        this.output = new RectF();
        this.cursorX = x;
        this.baselineY = y;
    }

    @Override
    public final void processText(String text)
    {
        switch (this.mode) {
            case 0:
                if (this.renderer.shouldRender()) {
                    // The glyphs go into a fresh path first and are then added, so whatever output
                    // already holds is kept.
                    Path textSpanPath = new Path();
                    ((PaintState) this.renderer.paintState).fillPaint.getTextPath(text, 0, text.length(), this.cursorX, this.baselineY, textSpanPath);
                    ((Path) this.output).addPath(textSpanPath);
                }
                // The advance runs even when shouldRender is false, so a span that is not drawn
                // still takes up its width. Example: with cursorX at 10 and a measured width of
                // 25, the next span starts at 35.
                this.cursorX += ((PaintState) this.renderer.paintState).fillPaint.measureText(text);
                break;

            default:
                if (this.renderer.shouldRender()) {
                    // getTextBounds measures from an origin of (0, 0), so the box is shifted to
                    // the cursor. Example: a bbox of (0, -12, 30, 3) offset by (10, 50) becomes
                    // (10, 38, 40, 53).
                    Rect bbox = new Rect();
                    ((PaintState) this.renderer.paintState).fillPaint.getTextBounds(text, 0, text.length(), bbox);
                    RectF textbounds = new RectF(bbox);
                    textbounds.offset(cursorX, baselineY);
                    ((RectF) this.output).union(textbounds);
                }
                this.cursorX += ((PaintState) this.renderer.paintState).fillPaint.measureText(text);
                break;
        }
    }

    // Returns whether the given child should be processed further
    @Override
    public final boolean filterChild(SvgNode node)
    {
        switch (this.mode) {
            case 0:
                boolean proceed = true;
                if (node instanceof SvgTextPath) {
                    Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
                    // Returning false keeps the walk from descending into the textPath.
                    proceed = false;
                }
                return proceed;

            default:
                boolean proceed2 = true;
                if (node instanceof SvgTextPath) {
                    SvgTextPath tpath = (SvgTextPath) node;
                    // The href is resolved against the textPath's own document, and a missing
                    // target is reported and the child is skipped.
                    SvgStyledElement ref = tpath.document.getElementById(tpath.href);
                    if (ref == null) {
                        SvgRenderer.reportError("TextPath path reference '%s' not found", tpath.href);
                        return false;
                    }
                    // The target is cast without a check, so a target that is not a path element
                    // throws ClassCastException.
                    SvgPathElement pathElem = (SvgPathElement) ref;
                    Path textPath = (new SvgPathParser(pathElem.pathData)).path;
                    // The element's transform is applied before measuring, so the bounds follow
                    // the transformed path.
                    if (pathElem.transform != null) {
                        textPath.transform(pathElem.transform);
                    }
                    RectF pathBounds = new RectF();
                    textPath.computeBounds(pathBounds, true);
                    ((RectF) this.output).union(pathBounds);
                    // The path's bounds stand in for the textPath's content, so that content is
                    // not walked.
                    return false;
                }
                return proceed2;
        }
    }
}
