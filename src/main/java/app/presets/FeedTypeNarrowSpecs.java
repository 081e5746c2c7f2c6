/*
 * Builds two static values once, at class initialization. narrowTypes is a two-entry ComponentSpec
 * list. narrowRules is derived by ComposeHelpers.listOfTriple from an empty list, three
 * NonNullStringAdapter(6) instances and that spec list.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import app.template.CatalogTables;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.vync.core.media.components.ComposeHelpers;

public abstract class FeedTypeNarrowSpecs {

    public static final List narrowTypes;

    public static final List narrowRules;

    static {
        // Assigned first because narrowRules reads it below; swapping the two statements would
        // hand listOfTriple a null list.
        narrowTypes = CollectionsKt.listOf(
            new ComponentSpec[]{
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.listOf("FeedType"), CollectionsKt.emptyList(), CatalogTables.fullStages)
            }
        );
        narrowRules = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.listOf(
    new NonNullStringAdapter[]{
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                    }), narrowTypes);
    }
}
