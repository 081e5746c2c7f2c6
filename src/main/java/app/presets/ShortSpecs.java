/*
 * Holds a three-entry list of all-empty ComponentSpec values. tableRules is built by
 * ComposeHelpers.listOfTriple from an empty list, one NonNullStringAdapter(6) and that list.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.vync.core.media.components.ComposeHelpers;

public abstract class ShortSpecs {

    public static final List tableGroups;

    public static final List tableRules;

    static {
        tableGroups = CollectionsKt.listOf(
            new ComponentSpec[]{
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
        });
        // Reads tableGroups, so it must stay after that assignment; moving it up would pass null.
        tableRules = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), tableGroups);
    }
}
