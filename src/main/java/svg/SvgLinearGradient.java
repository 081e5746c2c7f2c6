/*
 * Gradient element for the SVG linearGradient tag, adding the SvgLength fields x1, y1, x2 and y2.
 */
package svg;

public final class SvgLinearGradient extends SvgGradient
{
    public SvgLength x1;
    public SvgLength y1;
    public SvgLength x2;
    public SvgLength y2;

    @Override
    public final String getTagName()
    {
        return "linearGradient";
    }
}
