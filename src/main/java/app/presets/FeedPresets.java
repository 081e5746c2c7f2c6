/*
 * Builds a fixed tree of ComponentSpec lists once, when the class is initialized, and publishes
 * each level as a public static list. Each level is made from the one before: feedSections goes
 * into mediaSections, mediaSections and mediaSubsections go into rootSections, and rootSections
 * goes into allSections, so the assignments must keep this order. Between steps the code reads the
 * Companion field of several defaults classes, which makes the JVM initialize each of those
 * classes at that point; the returned Class values are discarded.
 */
package app.presets;

import config.FeedDefaults;
import config.HeaderDefaults;
import config.ListDefaults;
import config.MediaDefaults;
import config.PaddingDefaults;
import config.RootDefaults;

import app.context.elements.ComponentSpec;
import app.context.elements.NonNullStringAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.media.components.ComposeHelpers;

import app.template.ComponentTemplates;

public abstract class FeedPresets {
    public static final List allSections;
    public static final List feedSections;
    public static final List mediaSections;
    public static final List mediaSubsections;
    public static final List rootSections;

    static {
        HeaderDefaults.Companion.getClass();
        ComponentSpec emptySpec = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        CollectionsKt.emptyList();
        // Two entries: an all-empty spec, then one whose first list holds "Feed" and whose third
        // argument is ComponentTemplates.groupSixteen.
        feedSections = CollectionsKt.listOf(new ComponentSpec[]{emptySpec, new ComponentSpec(CollectionsKt.listOf("Feed"), CollectionsKt.emptyList(), ComponentTemplates.groupSixteen)});

        ComponentSpec emptyMediaSpec = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        CollectionsKt.emptyList();
        ComponentSpec feedSpec = new ComponentSpec(CollectionsKt.listOf("Feed"), CollectionsKt.emptyList(), ComponentTemplates.groupSixteen);
        FeedDefaults.Companion.getClass();
        // The third entry wraps feedSections through ComposeHelpers.from, so feedSections must
        // already be assigned when this line runs.
        mediaSections = CollectionsKt.listOf(new ComponentSpec[]{emptyMediaSpec, feedSpec, ComposeHelpers.from(CollectionsKt.emptyList(), CollectionsKt.emptyList(), feedSections)});

        ListDefaults.Companion.getClass();
        mediaSubsections = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());

        // Two entries, in this order: one built over mediaSections and one built over
        // mediaSubsections; both must be assigned above.
        ComponentSpec[] roots = new ComponentSpec[2];
        roots[0] = ComposeHelpers.from(CollectionsKt.emptyList(), CollectionsKt.emptyList(), mediaSections);
        MediaDefaults.Companion.getClass();
        roots[1] = ComposeHelpers.from(CollectionsKt.emptyList(), CollectionsKt.emptyList(), mediaSubsections);
        rootSections = CollectionsKt.listOf(roots);

        RootDefaults.Companion.getClass();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        PaddingDefaults.Companion.getClass();
        // The outermost level combines an empty list, two separate NonNullStringAdapter(6)
        // instances and rootSections, so it can only be built last.
        allSections = ComposeHelpers.listOfTriple(CollectionsKt.emptyList(), CollectionsKt.listOf(new NonNullStringAdapter[]{new NonNullStringAdapter(6), new NonNullStringAdapter(6)}), rootSections);
    }
}
