/*
 * Shape element for the SVG ellipse tag, holding the SvgLength fields cx, cy, rx and ry.
 */
package svg;

public final class SvgEllipse extends SvgShape
{
    public SvgLength cx;
    public SvgLength cy;
    public SvgLength rx;
    public SvgLength ry;

    @Override
    public final String getTagName()
    {
        return "ellipse";
    }
}
