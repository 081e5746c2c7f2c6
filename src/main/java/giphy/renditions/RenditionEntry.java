/*
 * Immutable pair that links one Giphy RenditionType with the RenditionAction stored alongside it.
 */
package giphy.renditions;

import com.giphy.sdk.core.models.enums.RenditionType;

public final class RenditionEntry
{
    public final RenditionType renditionType;
    public final RenditionAction action;

    public RenditionEntry(RenditionType renditionType, RenditionAction action)
    {
        this.renditionType = renditionType;
        this.action = action;
    }
}
