/*
 * Builds two lists at class initialization. The two-entry headerSections list is passed directly
 * as the third argument to listOfTriple, with no createTriple level, to form summaryRows.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import live.vync.core.media.components.ComposeHelpers;
import app.template.CatalogTables;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ShortPresets {

    public static final List headerSections;
    public static final List summaryRows;

    static {
        // Index 1 holds a spec with the one string "FeedType" and CatalogTables.fullStages.
        // Reading that field can trigger CatalogTables initialization.
        headerSections = CollectionsKt.listOf(
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.listOf("FeedType"), CollectionsKt.emptyList(), CatalogTables.fullStages)
        );

        // This reads headerSections, so it must stay after it; it uses two NonNullStringAdapter(6)
        // values.
        summaryRows = ComposeHelpers.listOfTriple(
                CollectionsKt.emptyList(),
                CollectionsKt.listOf(
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6)
                ),
                headerSections
        );
    }
}
