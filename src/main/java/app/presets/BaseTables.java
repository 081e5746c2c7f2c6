/*
 * Builds three read-only ComponentSpec tables once, when the class is initialized, and exposes
 * them through public static fields. The static block works bottom up. Fourteen primary specs come
 * first. Three secondary specs follow, and the last of them nests the whole primary table. The
 * combined table is derived from the secondary table. Each table is an input to the next, so the
 * assignments must keep this order.
 */
package app.presets;

import app.config.DefaultsHolderB0;
import app.config.DefaultsHolderC1;
import app.config.DefaultsHolderH0;
import app.config.DefaultsHolderT;
import app.config.DefaultsHolderX;
import app.config.DefaultsHolderY0;
import app.config.DefaultsHolderZ;
import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;
import live.vync.core.media.components.ComposeHelpers;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Has no instance members: all data lives in the static fields that the initializer below assigns
 * once.
 */
public abstract class BaseTables {
    /**
     * Fourteen leaf specs, each made from three empty lists.
     */
    public static final List<ComponentSpec> primaryGroups;
    /**
     * Three specs: the first two are leaves and the last nests primaryGroups.
     */
    public static final List<ComponentSpec> secondaryGroups;
    public static final List<ComponentSpec> combinedGroups;

    static {
        // Reading the Companion field forces DefaultsHolderX to be loaded and initialized before
        // any spec is built, and getClass() throws a NullPointerException if that field is null;
        // each later DefaultsHolder line does the same for its own class.
        DefaultsHolderX.Companion.getClass();
        ComponentSpec[] primary = new ComponentSpec[14];
        primary[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        DefaultsHolderB0.Companion.getClass();
        primary[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[6] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[7] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[8] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[9] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        DefaultsHolderZ.Companion.getClass();
        primary[10] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[11] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[12] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[13] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // listOf turns the filled array into a read-only list in index order, so
        // primaryGroups.get(13) is primary[13].
        primaryGroups = CollectionsKt.listOf(primary);
        DefaultsHolderT.Companion.getClass();
        ComponentSpec[] secondary = new ComponentSpec[3];
        secondary[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        secondary[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        DefaultsHolderC1.Companion.getClass();
        // The only nested secondary entry takes the finished primaryGroups as its third argument,
        // which is why primaryGroups has to be assigned first.
        secondary[2] = ComposeHelpers.nestedSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), primaryGroups);
        secondaryGroups = CollectionsKt.listOf(secondary);
        DefaultsHolderY0.Companion.getClass();
        List combinedHead = CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        DefaultsHolderH0.Companion.getClass();
        // Takes an empty head list, a one-element list holding NonNullStringAdapter(6), and
        // secondaryGroups, giving the chain primary, then secondary, then combined.
        combinedGroups = ComposeHelpers.nestedSpecList(combinedHead, CollectionsKt.listOf(new NonNullStringAdapter(6)), secondaryGroups);
    }
}
