/*
 * Builds a fixed, nested table of ComponentSpec values once, when the class is first initialised,
 * and exposes each level as a public static list. Every leaf spec gets three empty lists. headers
 * (2 leaves) and blocks (7 leaves) are wrapped by ComposeHelpers.createTriple as the last two
 * entries of records. records is wrapped the same way as the first entry of groups, and
 * ComposeHelpers.listOfTriple turns groups into tree. The static block has to assign the levels in
 * this bottom-up order, because each level reads the fields filled before it.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.media.components.ComposeHelpers;

/**
 * Holds only static state, and being abstract it cannot be instantiated directly, so all access
 * goes through the fields.
 */
public abstract class PrimaryTables {

    /**
     * Two leaf specs, each with three empty lists; records reaches this list through its
     * second-to-last entry.
     */
    public static final List<ComponentSpec> headers;
    /**
     * Seven leaf specs, each with three empty lists; records reaches this list through its last
     * entry.
     */
    public static final List<ComponentSpec> blocks;

    /**
     * Nineteen entries: seventeen leaves with three empty lists, then the wrapped headers at index
     * 17 and the wrapped blocks at index 18.
     */
    public static final List<ComponentSpec> records;
    /**
     * Three entries: the wrapped records at index 0, then two leaves with three empty lists.
     */
    public static final List<ComponentSpec> groups;
    /**
     * The top of the table, built by listOfTriple from an empty list, three
     * NonNullStringAdapter(6) instances and groups.
     */
    public static final List<ComponentSpec> tree;

    static {
        // Must stay first along with blocks. The qualified reads PrimaryTables.headers and
        // PrimaryTables.blocks further down compile even before assignment, so moving them would
        // pass null into createTriple rather than fail at compile time.
        headers = CollectionsKt.listOf(
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                )
        );

        // Assigned before records for the same reason as headers. Its seven leaves are identical,
        // so only the count of entries distinguishes it.
        blocks = CollectionsKt.listOf(
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                )
        );

        // The seventeen leaves come first, so indices 0 to 16 are plain specs. The two
        // createTriple calls follow, each taking two empty lists and one lower-level list as its
        // third argument. Inserting a leaf here shifts both wrapped entries to higher indices.
        records = CollectionsKt.listOf(
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        PrimaryTables.headers
                ),
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        PrimaryTables.blocks
                )
        );

        groups = CollectionsKt.listOf(
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        PrimaryTables.records
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                ),
                new ComponentSpec(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList()
                )
        );

        // Runs last because it consumes groups. The middle list holds three adapters, all built
        // with the same argument 6. The first and last arguments follow the shape of the
        // createTriple calls: an empty list, then the child list.
        tree = ComposeHelpers.listOfTriple(
                CollectionsKt.emptyList(),
                CollectionsKt.listOf(
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6)
                ),
                PrimaryTables.groups
        );
    }
}
