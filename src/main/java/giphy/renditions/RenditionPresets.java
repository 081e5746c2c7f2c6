/*
 * Holds static rendition lists that are built once, at class load. primaryPresets has a single
 * fixedWidth entry and smallPresets a single fixedWidthSmall entry, and both use TERMINATE as
 * their action.
 */
package giphy.renditions;

import com.giphy.sdk.core.models.enums.RenditionType;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class RenditionPresets
{
    public static final ArrayList primaryPresets;
    public static final ArrayList smallPresets;

    static
    {
        RenditionType renditionType = RenditionType.fixedWidth;
        // This one TERMINATE action is shared by every entry built below that does not name its
        // own action.
        RenditionAction action = RenditionAction.TERMINATE;
        primaryPresets = CollectionsKt.arrayListOf(new RenditionEntry(renditionType, action));
        CollectionsKt.arrayListOf(new RenditionEntry(RenditionType.fixedHeight, action));
        CollectionsKt.arrayListOf(new RenditionEntry(renditionType, RenditionAction.NEXT), new RenditionEntry(RenditionType.original, action));
        smallPresets = CollectionsKt.arrayListOf(new RenditionEntry(RenditionType.fixedWidthSmall, action));
    }
}
