/*
 * Holds the same two-entry ComponentSpec list as the narrow variant, but its rules value is built
 * from a single NonNullStringAdapter(6) instead of three.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import app.template.CatalogTables;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.vync.core.media.components.ComposeHelpers;

public abstract class FeedTypeSpecs {

    public static final List baseTypes;

    public static final List baseRules;

    static {
        baseTypes = CollectionsKt.listOf(
            new ComponentSpec[]{
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.listOf("FeedType"), CollectionsKt.emptyList(), CatalogTables.fullStages)
            }
        );
        // Must stay after the baseTypes assignment, which it reads; the adapter list here holds
        // exactly one element, built with argument 6.
        baseRules = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), baseTypes);
    }
}
