/*
 * Builds a second fixed, nested table of ComponentSpec values in a static initialiser, with the
 * same layering as PrimaryTables. headers holds 2 leaves and blocks 7; both are wrapped by
 * createTriple at the end of records, which has 19 entries. records is wrapped again at the front
 * of the 3-entry groups, and listOfTriple builds tree from groups. The levels are assigned
 * bottom-up because each one reads fields set earlier in the same block. The only structural
 * difference from PrimaryTables is that tree gets four NonNullStringAdapter(6) instances instead
 * of three.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.media.components.ComposeHelpers;

/**
 * Abstract and holding only static fields, so callers use the lists directly and never create an
 * instance.
 */
public abstract class SecondaryTables {

    /**
     * Two leaf specs with three empty lists each; wrapped at index 17 of records.
     */
    public static final List<ComponentSpec> headers;
    /**
     * Seven leaf specs with three empty lists each; wrapped at index 18 of records.
     */
    public static final List<ComponentSpec> blocks;

    /**
     * Nineteen entries: indices 0 to 16 are leaves, 17 wraps headers and 18 wraps blocks.
     */
    public static final List<ComponentSpec> records;
    /**
     * Three entries: index 0 wraps records, indices 1 and 2 are leaves.
     */
    public static final List<ComponentSpec> groups;
    /**
     * Root of the table; its middle list holds four adapters, one more than PrimaryTables.tree.
     */
    public static final List<ComponentSpec> tree;

    static {
        // Assigned before anything reads SecondaryTables.headers. A qualified read of a static
        // field that has not been assigned yet is allowed inside the initialiser and yields null,
        // so reordering these assignments would silently feed null downstream.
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

        // Also has to precede records. Because all seven leaves are built the same way, adding or
        // removing one only changes the size of the list that createTriple wraps at index 18.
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

        // Seventeen plain leaves, then two createTriple calls, each with two empty lists and a
        // lower level as the third argument. Wrapping headers before blocks fixes their positions
        // at 17 and 18 respectively.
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
                        SecondaryTables.headers
                ),
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        SecondaryTables.blocks
                )
        );

        groups = CollectionsKt.listOf(
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        SecondaryTables.records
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

        // Assigned last since it consumes groups. The four NonNullStringAdapter instances all use
        // the argument 6, and the call follows the createTriple argument shape: an empty list
        // first and the child list last.
        tree = ComposeHelpers.listOfTriple(
                CollectionsKt.emptyList(),
                CollectionsKt.listOf(
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6)
                ),
                SecondaryTables.groups
        );
    }

}
