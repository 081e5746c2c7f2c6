/*
 * Builds five read-only ComponentSpec tables when the class is initialized and exposes them
 * through public static fields, nested four levels deep. The header table (two specs) and the
 * footer table (seven specs) are leaves. The nineteen body specs end with one spec that nests the
 * header table and one that nests the footer table. The side table starts with a spec that nests
 * the body table, and combinedSets is derived from sideSets. Each table is read by the one that
 * nests it, so the blocks of the static initializer must keep this order.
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
 * Holds no instance state: every table is set once below and read through its final field.
 */
public abstract class FourStageTables {
    /**
     * Two leaf specs, nested later by body[17].
     */
    public static final List<ComponentSpec> headerSets;
    /**
     * Seven leaf specs, nested later by body[18].
     */
    public static final List<ComponentSpec> footerSets;
    /**
     * Nineteen specs: indexes 0 to 16 are leaves, and 17 and 18 nest headerSets and footerSets.
     */
    public static final List<ComponentSpec> bodySets;
    /**
     * Three specs: side[0] nests bodySets and the other two are leaves.
     */
    public static final List<ComponentSpec> sideSets;
    /**
     * Result of nestedSpecList over sideSets with four NonNullStringAdapter(6) entries.
     */
    public static final List<ComponentSpec> combinedSets;

    static {
        // Accessing the Companion field initializes DefaultsHolderT before the header specs are
        // created, and getClass() throws a NullPointerException if that field is null; every later
        // DefaultsHolder line repeats this for its class.
        DefaultsHolderT.Companion.getClass();
        ComponentSpec[] header = new ComponentSpec[2];
        header[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        DefaultsHolderB0.Companion.getClass();
        header[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // Wraps the two header specs as a read-only list, in index order.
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
        // The length is 19: seventeen leaf entries plus the two nested entries at the end, so
        // adding an entry means growing this size.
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
        // Needs headerSets to be assigned already, so the header block must stay above the body
        // block.
        body[17] = ComposeHelpers.nestedSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), headerSets);
        DefaultsHolderE1.Companion.getClass();
        // Likewise needs footerSets: the whole seven-spec footer table becomes the last body
        // entry.
        body[18] = ComposeHelpers.nestedSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), footerSets);
        bodySets = CollectionsKt.listOf(body);
        DefaultsHolderC1.Companion.getClass();
        ComponentSpec[] side = new ComponentSpec[3];
        // Nests all nineteen body specs, so side[0] also reaches the header and footer tables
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
        // Builds the final table from an empty head list, four NonNullStringAdapter(6) instances
        // and sideSets; the adapter count is the only point where this differs from
        // ThreeStageTables.
        combinedSets = ComposeHelpers.nestedSpecList(combinedHead,
                CollectionsKt.listOf(new NonNullStringAdapter[]{new NonNullStringAdapter(6), new NonNullStringAdapter(6), new NonNullStringAdapter(6), new NonNullStringAdapter(6)}), sideSets);
    }
}
