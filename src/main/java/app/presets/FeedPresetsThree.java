/*
 * Builds four nested lists of ComponentSpec entries once, during class initialization, for shared
 * read access. primarySections is wrapped by createTriple as the last entry of secondarySections,
 * and that list is wrapped as the first entry of tertiarySections. tertiarySections is then the
 * third argument listOfTriple uses for summaryRows. The raw List types give callers no element
 * type checking.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import live.vync.core.media.components.ComposeHelpers;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Only static state lives here. Being abstract, the class is not created directly, and its fields
 * are ready after the first access initializes it.
 */
public abstract class FeedPresetsThree {

    public static final List primarySections;
    public static final List secondarySections;
    public static final List tertiarySections;
    public static final List summaryRows;

    static {
        // There are three all-empty specs at the deepest level. The assignment has to stay first
        // because secondarySections reads this field.
        primarySections = CollectionsKt.listOf(
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
        );

        // Eight all-empty specs sit at indexes 0 to 7. Index 8 holds the createTriple result of
        // two empty lists and primarySections, making nine entries in all.
        secondarySections = CollectionsKt.listOf(
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        primarySections
                )
        );

        // The wrapped list sits at index 0 here, ahead of two all-empty specs. That gives three
        // entries, with secondarySections reachable through the first.
        tertiarySections = CollectionsKt.listOf(
                ComposeHelpers.createTriple(
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        secondarySections
                ),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
        );

        // This is built by listOfTriple from an empty list, three NonNullStringAdapter(6) values
        // and tertiarySections. Because it reads tertiarySections, it must stay last in the block
        // or the code would not compile.
        summaryRows = ComposeHelpers.listOfTriple(
                CollectionsKt.emptyList(),
                CollectionsKt.listOf(
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6),
                        new NonNullStringAdapter(6)
                ),
                tertiarySections
        );
    }
}
