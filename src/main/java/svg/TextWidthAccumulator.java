/*
 * Text processor that adds up the fill paint's measured width of every span passed to it, whether
 * or not shouldRender would draw that span.
 */
package svg;

import render.TextProcessor;

public final class TextWidthAccumulator extends TextProcessor
{
    public final SvgRenderer renderer;
    public float width = 0.0F;

    public TextWidthAccumulator(SvgRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public final void processText(String text)
    {
        this.width += ((PaintState) this.renderer.paintState).fillPaint.measureText(text);
    }
}
