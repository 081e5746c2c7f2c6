/*
 * Builds a three-level chain of ComponentSpec lists when the class is initialized. baseSections
 * holds four all-empty specs; extendedSections holds one all-empty spec plus one built by
 * ComposeHelpers.from over baseSections; fullSections is made by ComposeHelpers.listOfTriple from
 * an empty list, one NonNullStringAdapter(6) and extendedSections. Each level needs the previous
 * one already assigned, so the order of the assignments matters.
 */
package app.presets;

import config.HeaderDefaults;
import config.ListDefaults;
import config.PaddingDefaults;
import config.ResultDefaults;
import config.ScreenDefaults;
import config.SearchDefaults;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.media.components.ComposeHelpers;

public abstract class SearchPresets {
    public static final List baseSections;
    public static final List extendedSections;
    public static final List fullSections;

    static {
        ScreenDefaults.Companion.getClass();
        ComponentSpec[] base = new ComponentSpec[4];
        base[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        HeaderDefaults.Companion.getClass();
        base[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        base[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        base[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        baseSections = CollectionsKt.listOf(base);

        ListDefaults.Companion.getClass();
        ComponentSpec[] extended = new ComponentSpec[2];
        extended[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        ResultDefaults.Companion.getClass();
        // Nests baseSections as the third argument, so baseSections must be assigned above.
        extended[1] = ComposeHelpers.from(CollectionsKt.emptyList(), CollectionsKt.emptyList(), baseSections);
        extendedSections = CollectionsKt.listOf(extended);

        SearchDefaults.Companion.getClass();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        PaddingDefaults.Companion.getClass();
        // The outermost level: one adapter in the middle list and extendedSections as the nested
        // list.
        fullSections = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter(6)), extendedSections);
    }
}
