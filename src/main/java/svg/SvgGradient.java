/*
 * Base for gradient elements. Its child list accepts only SvgGradientChild nodes, and it carries
 * an href, a unit flag, a transform and a spread method.
 */
package svg;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class SvgGradient extends SvgStyledElement implements SvgParent
{
    public List children = new ArrayList();
    public String href;
    public Boolean userSpaceUnits;
    public Matrix gradientTransform;
    public int spreadMethod;

    @Override
    public final void addChild(SvgElementBase elem) throws SvgParseException
    {
        // Any other element type ends parsing with an SvgParseException whose message embeds that
        // element's string form.
        if (elem instanceof SvgGradientChild) {
            this.children.add(elem);
        } else {
            throw new SvgParseException("Gradient elements cannot contain " + elem + " elements.");
        }
    }

    @Override
    public final List getChildren()
    {
        // Returns the live list, so any change a caller makes shows up in this gradient.
        return this.children;
    }
}
