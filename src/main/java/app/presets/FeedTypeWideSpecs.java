/*
 * Extends the two-entry feed-type spec list with a trailing all-empty ComponentSpec, then passes
 * it to ComposeHelpers.listOfTriple together with five NonNullStringAdapter(6) instances.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import app.template.CatalogTables;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.vync.core.media.components.ComposeHelpers;

public abstract class FeedTypeWideSpecs {

    /**
     * Holds three entries. Entries 0 and 2 get empty lists for all three arguments. Entry 1 gets
     * the single string "FeedType" first and CatalogTables.fullStages as its third argument.
     */
    public static final List wideTypes;

    public static final List wideRules;

    static {
        // The same two entries as FeedTypeSpecs.baseTypes, plus a third empty one.
        wideTypes = CollectionsKt.listOf(
            new ComponentSpec[]{
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.listOf("FeedType"), CollectionsKt.emptyList(), CatalogTables.fullStages),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            }
        );
        // Runs after wideTypes is assigned, so the list it receives is already complete; the
        // adapter count here is five.
        wideRules = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.listOf(
    new NonNullStringAdapter[]{
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
   }), wideTypes);
    }
}
