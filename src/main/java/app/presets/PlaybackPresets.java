/*
 * Builds two fixed lists when the class is initialized: defaultSections holds three ComponentSpec
 * values made only of empty lists, and combinedSections is made by ComposeHelpers.listOfTriple
 * from an empty labels list, two NonNullStringAdapter(6) instances and defaultSections.
 * defaultSections must be assigned first because combinedSections takes it as its third argument.
 */
package app.presets;

import config.ControlDefaults;
import config.HeaderDefaults;
import config.PlaybackDefaults;
import config.PlayerDefaults;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.media.components.ComposeHelpers;

public abstract class PlaybackPresets {
    public static final List defaultSections;
    public static final List combinedSections;

    static {
        // Reading the Companion field makes the JVM initialize PlayerDefaults before the specs are
        // built; the Class value is discarded.
        PlayerDefaults.Companion.getClass();
        ComponentSpec[] specs0 = new ComponentSpec[3];

        specs0[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());

        HeaderDefaults.Companion.getClass();
        specs0[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());

        specs0[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());

        defaultSections = CollectionsKt.listOf(specs0);

        PlaybackDefaults.Companion.getClass();
        List labels = CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();

        ControlDefaults.Companion.getClass();
        // Two separate adapter instances, kept in the order placed in the array.
        NonNullStringAdapter[] adapters = new NonNullStringAdapter[2];

        NonNullStringAdapter a0 = new NonNullStringAdapter(6);
        adapters[0] = a0;

        NonNullStringAdapter a1 = new NonNullStringAdapter(6);
        adapters[1] = a1;

        // The labels list is the empty list created above, and defaultSections is the three-entry
        // list, so this is the outer level.
        combinedSections = ComposeHelpers.listOfTriple(labels, CollectionsKt.listOf(adapters), defaultSections);
    }
}
