/*
 * Builds the same five-table hierarchy as FourStageTables, once, when the class is initialized,
 * and publishes it through public static fields. Two header specs and seven footer specs are leaf
 * tables. The last two of the nineteen body specs nest those leaf tables. The first side spec
 * nests the body table, and combinedSets wraps sideSets. The one difference is that the final step
 * passes three NonNullStringAdapter(6) entries instead of four. Every table is built before the
 * table that nests it, so the order of the steps matters.
 */
package app.presets;

import app.config.DefaultsHolderA1;
import app.config.DefaultsHolderB;
import app.config.DefaultsHolderB0;
import app.config.DefaultsHolderC1;
import app.config.DefaultsHolderE1;
import app.config.DefaultsHolderT;
import app.config.DefaultsHolderW0;
import app.config.DefaultsHolderX;
import app.config.DefaultsHolderZ;
import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import live.vync.core.media.components.ComposeHelpers;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Carries only static data, assigned once in the initializer below.
 */
public abstract class ThreeStageTables {
    /**
     * Two leaf specs; body[17] nests the whole list.
     */
    public static final List<ComponentSpec> headerSets;
    /**
     * Seven leaf specs; body[18] nests the whole list.
     */
    public static final List<ComponentSpec> footerSets;
    /**
     * Seventeen leaves at indexes 0 to 16, then nested header and footer entries at 17 and 18.
     */
    public static final List<ComponentSpec> bodySets;
    /**
     * side[0] nests bodySets; side[1] and side[2] are leaves.
     */
    public static final List<ComponentSpec> sideSets;
    /**
     * Outermost table, built from sideSets with three NonNullStringAdapter(6) entries.
     */
    public static final List<ComponentSpec> combinedSets;

    static {
        // Accessing DefaultsHolderT's Companion field triggers that class's initialization before
        // the header specs are built, and getClass() throws a NullPointerException if the field is
        // null; the later DefaultsHolder lines follow the same pattern.
        DefaultsHolderT.Companion.getClass();
        ComponentSpec[] header = new ComponentSpec[2];
        header[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        DefaultsHolderB0.Companion.getClass();
        header[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // listOf keeps array order, so headerSets.get(0) is header[0].
        headerSets = CollectionsKt.listOf(header);
        DefaultsHolderX.Companion.getClass();
        ComponentSpec[] footer = new ComponentSpec[7];
        footer[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        footer[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        footer[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        footer[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        footer[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        footer[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        footer[6] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        footerSets = CollectionsKt.listOf(footer);
        // Nineteen slots hold seventeen leaf specs and the two nested specs at the end; a new
        // entry requires a larger array.
        ComponentSpec[] body = new ComponentSpec[19];
        body[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[6] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[7] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[8] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[9] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        DefaultsHolderZ.Companion.getClass();
        body[10] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[11] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[12] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[13] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[14] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[15] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        body[16] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        DefaultsHolderB.Companion.getClass();
        // Reads headerSets, so the header block has to run first.
        body[17] = ComposeHelpers.nestedSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), headerSets);
        DefaultsHolderE1.Companion.getClass();
        // Reads footerSets, so the footer block also has to run before the body block.
        body[18] = ComposeHelpers.nestedSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), footerSets);
        bodySets = CollectionsKt.listOf(body);
        DefaultsHolderC1.Companion.getClass();
        ComponentSpec[] side = new ComponentSpec[3];
        // Wraps all nineteen body specs, which makes side[0] reach header and footer as well,
        // through body[17] and body[18].
        side[0] = ComposeHelpers.nestedSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), bodySets);
        side[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        side[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        sideSets = CollectionsKt.listOf(side);
        DefaultsHolderA1.Companion.getClass();
        List combinedHead = CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        DefaultsHolderW0.Companion.getClass();
        // Empty head list, three NonNullStringAdapter(6) instances and sideSets; FourStageTables
        // makes the same call with four adapters.
        combinedSets = ComposeHelpers.nestedSpecList(combinedHead,
                CollectionsKt.listOf(new NonNullStringAdapter[]{new NonNullStringAdapter(6), new NonNullStringAdapter(6), new NonNullStringAdapter(6)}), sideSets);
    }
}
