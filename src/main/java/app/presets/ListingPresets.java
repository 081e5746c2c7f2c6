/*
 * Builds three nested lists once, at class initialization. headerSections is wrapped by
 * createTriple as the third entry of bodySections, and bodySections is the last argument
 * listOfTriple uses for footerSections. Some specs hold the single string "FeedType" together with
 * CatalogTables.fullStages.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import live.vync.core.media.components.ComposeHelpers;
import app.template.CatalogTables;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListingPresets {

    public static final List headerSections;
    public static final List bodySections;
    public static final List footerSections;

    static {
        // Index 0 is an all-empty spec. Index 1 uses a one-element list and
        // CatalogTables.fullStages; reading that field also triggers initialization of
        // CatalogTables if it has not run yet.
        headerSections = CollectionsKt.listOf(
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.listOf("FeedType"), CollectionsKt.emptyList(), CatalogTables.fullStages)
        );

        // The first two entries repeat headerSections. Index 2 nests headerSections itself, so
        // this list must be assigned after it.
        bodySections = CollectionsKt.listOf(
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.listOf("FeedType"), CollectionsKt.emptyList(), CatalogTables.fullStages),
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        headerSections
                )
        );

        // This passes two NonNullStringAdapter(6) values, and it reads bodySections, so it must
        // stay last.
        footerSections = ComposeHelpers.listOfTriple(
                CollectionsKt.emptyList(),
                CollectionsKt.listOf(
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6)
                ),
                bodySections
        );
    }
}
