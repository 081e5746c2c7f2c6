/*
 * Builds three fixed lists of ComponentSpec values when the class is initialized. primarySections
 * and secondarySections each hold eight specs; in both, the first seven have three empty lists and
 * the eighth carries one NonNullStringAdapter(6) in its second list. combinedSections holds two
 * specs that each nest one of those lists as their third argument, so both must be assigned before
 * it is built. Reading a defaults class's Companion field makes the JVM initialize that class at
 * the point where the read appears.
 */
package app.presets;

import config.HeaderDefaults;
import config.ListDefaults;
import config.PaddingDefaults;
import config.PlayerDefaults;
import config.ScreenDefaults;
import config.SpacingDefaults;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LayoutPresets {
    public static final List combinedSections;
    public static final List primarySections;
    public static final List secondarySections;

    static {
        ScreenDefaults.Companion.getClass();
        // Array indices 0 to 7 fix the order of the resulting list. The defaults reads placed
        // between the entries only decide when those classes initialize; none of them is passed
        // into a spec.
        ComponentSpec[] primary = new ComponentSpec[8];
        primary[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        HeaderDefaults.Companion.getClass();
        primary[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        ListDefaults.Companion.getClass();
        primary[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        PlayerDefaults.Companion.getClass();
        primary[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        primary[6] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        CollectionsKt.emptyList();
        SpacingDefaults.Companion.getClass();
        // This last spec is the only entry in primarySections whose second list is non-empty.
        primary[7] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), CollectionsKt.emptyList());
        primarySections = CollectionsKt.listOf(primary);

        // Same shape as primarySections, seven all-empty specs and a last one with a single
        // adapter, but no defaults class is read while it is built.
        ComponentSpec[] secondary = new ComponentSpec[8];
        secondary[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        secondary[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        secondary[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        secondary[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        secondary[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        secondary[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        secondary[6] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        CollectionsKt.emptyList();
        secondary[7] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), CollectionsKt.emptyList());
        secondarySections = CollectionsKt.listOf(secondary);

        ComponentSpec[] combined = new ComponentSpec[2];
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        PaddingDefaults.Companion.getClass();
        // combined[0] nests primarySections and combined[1] nests secondarySections as the third
        // argument, each with its own adapter instance, giving a two-level structure that depends
        // on both lists being assigned above.
        combined[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), primarySections);
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        combined[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), secondarySections);
        combinedSections = CollectionsKt.listOf(combined);
    }
}
