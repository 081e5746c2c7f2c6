/*
 * Declares a fixed, nested catalog of ComponentSpec tables as static lists that are built once,
 * when the class is first initialized. Plain entries are ComponentSpec objects given three empty
 * lists. Composite entries come from ComposeHelpers.createTriple, which always receives two empty
 * lists and a whole earlier table as its third argument. The sixteen tables form a tree rooted at
 * fullStages, and every other table is passed into exactly one later table. Nesting reaches three
 * levels below the root, as in fullStages to extendedStages to dualStages to finalStages.
 */
package app.template;

import app.context.elements.ComponentSpec;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.media.components.ComposeHelpers;

/**
 * The class is abstract and has no instance members, so it cannot be instantiated directly and is
 * used through its static fields. Reading any one of them, such as CatalogTables.fullStages, runs
 * class initialization. That builds all sixteen tables in a single pass, top to bottom, in
 * declaration order.
 */
public abstract class CatalogTables {

    // Later tables embed earlier ones through ComposeHelpers.createTriple, so declaration order matters.
    public static final List<ComponentSpec> initialStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Seven entries, with the initialStages wrapper at index 5 and plain entries on both sides of
     * it. Java rejects reading a static field by simple name in an initializer before that field's
     * declaration. Moving this table above initialStages would therefore fail to compile rather
     * than embed a null.
     */
    public static final List<ComponentSpec> earlyStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), initialStages),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Five plain entries with no nesting. Only lateStages consumes this table, as its last
     * element, so these entries reach fullStages through lateStages at index 25 of fullStages.
     */
    public static final List<ComponentSpec> midStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Ten entries: nine plain ones at indices 0 to 8, then the midStages wrapper at index 9.
     * Inserting one more plain entry before the wrapper would shift the wrapper to index 10 and
     * change the table's length to eleven.
     */
    public static final List<ComponentSpec> lateStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), midStages)
    );
    /**
     * Three plain entries, the same shape as initialStages, finalStages and closingStages. Only
     * outerStages embeds this table, as its last element.
     */
    public static final List<ComponentSpec> coreStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Nine plain entries followed by the coreStages wrapper at index 9, matching lateStages in
     * length and layout. fullStages wraps this table at index 26, between the lateStages and
     * extendedStages wrappers.
     */
    public static final List<ComponentSpec> outerStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), coreStages)
    );
    /**
     * The deepest table in the tree. It sits inside dualStages, which sits inside extendedStages,
     * which sits inside fullStages, so any change to these three entries is carried up through
     * three wrappers.
     */
    public static final List<ComponentSpec> finalStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Nine entries, with the last one, at index 8, wrapping finalStages. extendedStages embeds
     * this table at its index 11, directly after eleven plain entries.
     */
    public static final List<ComponentSpec> dualStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), finalStages)
    );
    /**
     * Three plain entries. The only reader is trailingStages, which therefore has to be declared
     * after this table, as it is.
     */
    public static final List<ComponentSpec> closingStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Seven entries laid out like earlyStages: the closingStages wrapper is at index 5, and one
     * plain entry follows it at index 6. extendedStages wraps this table at index 16.
     */
    public static final List<ComponentSpec> trailingStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), closingStages),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Five plain entries that only secondaryStages embeds. This gives the chain fullStages, then
     * extendedStages, then secondaryStages, then this table.
     */
    public static final List<ComponentSpec> primaryStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * Nine plain entries, then the primaryStages wrapper at index 9. extendedStages wraps this
     * table at index 17, directly after the trailingStages wrapper at 16.
     */
    public static final List<ComponentSpec> secondaryStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), primaryStages)
    );
    /**
     * Two plain entries, tied with auxiliaryStages as the smallest table. It supplies the last
     * element of extendedStages, at index 19.
     */
    public static final List<ComponentSpec> tertiaryStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * The widest intermediate table, with twenty entries and four wrappers: dualStages at index
     * 11, trailingStages at 16, secondaryStages at 17 and tertiaryStages at 19. Plain entries fill
     * indices 0 to 10, 12 to 15 and 18. All four wrapped tables must be declared before this one,
     * and this table must in turn precede fullStages, which wraps it at index 27.
     */
    public static final List<ComponentSpec> extendedStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), dualStages),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), trailingStages),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), secondaryStages),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), tertiaryStages)
    );
    /**
     * Two plain entries. This table must be declared before fullStages, which wraps it as its
     * final element at index 29.
     */
    public static final List<ComponentSpec> auxiliaryStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
    /**
     * The root of the tree and the one table that no other table embeds. It has thirty entries:
     * plain ones at indices 0 to 23 and 28, wrappers for earlyStages, lateStages, outerStages and
     * extendedStages at 24 to 27, and the auxiliaryStages wrapper at 29. Following the wrappers
     * down, it reaches all fifteen other tables, so it has to be declared last.
     */
    public static final List<ComponentSpec> fullStages = CollectionsKt.listOf(
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), earlyStages),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), lateStages),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), outerStages),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), extendedStages),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), auxiliaryStages)
    );
}
