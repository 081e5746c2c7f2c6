/*
 * Element node for the SVG defs tag, a group that can also act as a container child.
 */
package svg;

public final class SvgDefs extends SvgGroup implements SvgContainerChild
{
    @Override
    public final String getTagName()
    {
        return "defs";
    }
}
