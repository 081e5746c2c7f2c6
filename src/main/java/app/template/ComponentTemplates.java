/*
 * Builds a fixed tree of component specifications as static lists, created once when the class is
 * first initialized. Most entries are ComponentSpec objects built from three empty lists. The rest
 * come from ComposeHelpers.specWithChildren, which takes two empty lists and one earlier group as
 * its third argument, so a group appears nested inside a later one. Every group except
 * groupSixteen is passed to specWithChildren exactly once within this class, which makes
 * groupSixteen the root and the other fifteen lists its branches. Every nested group is declared
 * above the list that uses it, so field order is also build order.
 */
package app.template;

import app.context.elements.ComponentSpec;

import live.vync.core.media.components.ComposeHelpers;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The class is abstract and holds only static fields, so the templates are read as
 * ComponentTemplates.groupSixteen and similar rather than through an instance. The fields use the
 * raw List type, so callers get elements as Object and must cast them to ComponentSpec. Java runs
 * these initializers top to bottom. A field that named a later group by its simple name would be
 * an illegal forward reference, so moving a group below its user stops the class from compiling.
 */
public abstract class ComponentTemplates {
    /**
     * Three leaf specs with no children. It becomes the nested content of groupTwo's fifth entry,
     * so it must stay declared above groupTwo.
     */
    public static final List groupOne = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * Six entries: four plain specs, one spec wrapping groupOne at index 4, then a final plain
     * spec. Counting plain specs reachable from here gives five direct plus the three inside
     * groupOne, eight in all. groupSixteen nests this list.
     */
    public static final List groupTwo = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupOne), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * Five plain specs, used only as the children of groupFour's last entry.
     */
    public static final List groupThree = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * A run of plain specs closed by one entry that wraps groupThree. Here the nested entry is the
     * last element, unlike groupTwo, where a plain spec follows it. groupSixteen nests this list.
     */
    public static final List groupFour = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupThree)});
    /**
     * Three plain specs that become the children of groupSix's last entry.
     */
    public static final List groupFive = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * Same shape as groupFour: a run of plain specs ending in one spec whose children are
     * groupFive. groupSixteen nests it.
     */
    public static final List groupSix = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupFive)});
    /**
     * Three plain specs, the children of groupEight's final entry. From groupSixteen this list
     * sits three levels down, through groupFourteen and then groupEight.
     */
    public static final List groupSeven = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * A run of plain specs closed by a spec wrapping groupSeven. This is one of three such wrapped
     * groups that groupFourteen nests, rather than groupSixteen directly.
     */
    public static final List groupEight = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupSeven)});
    /**
     * Three plain specs nested by groupTen's fifth entry.
     */
    public static final List groupNine = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * Mirrors groupTwo's layout: four plain specs, the spec wrapping groupNine at index 4, then
     * one plain spec, six entries in total. groupFourteen nests it.
     */
    public static final List groupTen = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupNine), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * Five plain specs used as the children of groupTwelve's last entry.
     */
    public static final List groupEleven = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * Plain specs ending with a spec whose children are groupEleven. groupFourteen nests it in the
     * entry right after the groupTen wrapper.
     */
    public static final List groupTwelve = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupEleven)});
    /**
     * Two plain specs, the children of groupFourteen's final entry.
     */
    public static final List groupThirteen = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * The middle layer of the tree mixes plain specs with four nested entries, wrapping
     * groupEight, groupTen, groupTwelve and groupThirteen in that order. The groupTen and
     * groupTwelve wrappers are adjacent, and the groupThirteen wrapper is the last entry.
     * groupEight, groupTen and groupTwelve each nest another group, so paths through this list
     * reach three levels below groupSixteen, the deepest in the tree. It must therefore be
     * initialized after all four of those groups and before groupSixteen.
     */
    public static final List groupFourteen = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupEight), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupTen), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupTwelve), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupThirteen)});
    /**
     * Two plain specs nested by groupSixteen's last entry.
     */
    public static final List groupFifteen = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
    /**
     * Root of the tree and the only group that no other field nests. A long run of plain specs
     * comes first. The last six entries are wrappers for groupTwo, groupFour, groupSix and
     * groupFourteen, then one plain spec, then a wrapper for groupFifteen. As the last field in
     * the class, it is built only after every other group exists. Every other group is reachable
     * from it, each through exactly one wrapper entry along its path.
     */
    public static final List groupSixteen = CollectionsKt.listOf((Object[]) new ComponentSpec[]{new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupTwo), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupFour), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupSix), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupFourteen), new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), ComposeHelpers.specWithChildren(CollectionsKt.emptyList(), CollectionsKt.emptyList(), groupFifteen)});
}
