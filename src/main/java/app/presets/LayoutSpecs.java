/*
 * Assembles nested spec lists during static initialization: headerGroups and footerGroups are
 * passed into two entries of the larger sectionGroups list. pageRules is then derived from
 * sectionGroups by ComposeHelpers.listOfTriple with one NonNullStringAdapter(6). Assignments run
 * header, footer, section, rules, and each later step reads values set by earlier ones, so
 * reordering would pass null into the builders.
 */
package app.presets;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.vync.core.media.components.ComposeHelpers;

/**
 * Declared abstract and holding only static state, so it cannot be instantiated directly with new.
 */
public abstract class LayoutSpecs {

    /**
     * Two ComponentSpec entries, each with all three lists empty; the whole list becomes the third
     * argument of the createTriple entry at zero-based index 20 of sectionGroups.
     */
    public static final List headerGroups;

    /**
     * Four all-empty ComponentSpec entries, passed as the third argument of the createTriple entry
     * at zero-based index 21 of sectionGroups.
     */
    public static final List footerGroups;

    /**
     * Twenty-six entries in total. Indexes 0 to 19 and 22 to 25 are all-empty ComponentSpec
     * values, while indexes 20 and 21 come from ComposeHelpers.createTriple. Inserting or removing
     * an entry before them shifts those positions.
     */
    public static final List sectionGroups;

    public static final List pageRules;

    static {
        headerGroups = CollectionsKt.listOf(new ComponentSpec[]{
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
        });
        footerGroups = CollectionsKt.listOf(
            new ComponentSpec[]{
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
        });
        // Must run after both headerGroups and footerGroups are assigned, since createTriple reads
        // them here; earlier in the block they would still be null.
        sectionGroups = CollectionsKt.listOf(
            new ComponentSpec[]{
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
                ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), headerGroups),
                ComposeHelpers.createTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), footerGroups),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            }
        );
        // Last step of the block; it reads the finished sectionGroups, and its adapter list holds
        // exactly one element.
        pageRules = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), sectionGroups);
    }
}
