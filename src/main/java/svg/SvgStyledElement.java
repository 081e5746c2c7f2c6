/*
 * Base for styled SVG elements whose id, visibility, styles and child list all start as null;
 * toString reports the subclass's tag name.
 */
package svg;

import java.util.ArrayList;

public abstract class SvgStyledElement extends SvgElementBase
{
    public String elementId = null;
    public Boolean visible = null;
    public SvgStyle fillStyle = null;
    public SvgStyle strokeStyle = null;
    public ArrayList childList = null;

    @Override
    public final String toString()
    {
        return getTagName();
    }
}
