/*
 * Builds four lists of ComponentSpec once, at class initialization, and exposes them as constants.
 * Nearly every entry carries three empty lists. A few entries are instead built from a previously
 * made table, which makes the tables a hierarchy: milestones take in the referral and challenge
 * tables, and the challenge table takes in the bonus table. Because later tables read earlier
 * ones, the blocks must run in the order referral, bonus, challenge, milestone.
 */
package tables;

import app.context.elements.ComponentSpec;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.media.components.ComposeHelpers;

import model.Kind;
import model.Location2;
import model.Media2;
import model.Policies;
import model.Rules;
import model.Scope;
import model.Spec;

public abstract class RewardTables {
    /**
     * Four entries; the challenge table's last entry is built from this list.
     */
    public static final List bonusLevels;
    /**
     * Seven entries; the last milestone entry is built from this list.
     */
    public static final List challengeLevels;
    /**
     * Twenty-two entries, the largest table and the only one that takes in two others.
     */
    public static final List milestoneLevels;
    /**
     * Six entries; milestone entry 20 is built from this list.
     */
    public static final List referralLevels;

    static {
        // Reading the Companion field forces Scope's static initialization at this point, and
        // getClass throws NullPointerException if the field is null; the same holds for each
        // Companion read below.
        Scope.Companion.getClass();
        ComponentSpec[] referralSpecs = new ComponentSpec[6];
        referralSpecs[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        referralSpecs[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        referralSpecs[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        referralSpecs[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // Policies initializes here, between entries 3 and 4 of the referral table.
        Policies.Companion.getClass();
        referralSpecs[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        referralSpecs[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // All six referral entries carry only empty lists.
        referralLevels = CollectionsKt.listOf(referralSpecs);

        // Rules initializes before any bonus entry is built.
        Rules.Companion.getClass();
        ComponentSpec[] bonusSpecs = new ComponentSpec[4];
        bonusSpecs[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        bonusSpecs[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        bonusSpecs[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        bonusSpecs[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // Must be assigned before the challenge block, whose entry 6 reads it.
        bonusLevels = CollectionsKt.listOf(bonusSpecs);

        ComponentSpec[] challengeSpecs = new ComponentSpec[7];
        challengeSpecs[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        challengeSpecs[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        challengeSpecs[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        challengeSpecs[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // Spec initializes between challenge entries 3 and 4.
        Spec.Companion.getClass();
        challengeSpecs[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        challengeSpecs[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // Media2 initializes just before the entry that takes in the bonus table.
        Media2.Companion.getClass();
        // Last entry nests the bonus levels
        challengeSpecs[6] = ComposeHelpers.createSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), bonusLevels);
        // Assigned before the milestone block because entry 21 there reads this list.
        challengeLevels = CollectionsKt.listOf(challengeSpecs);

        // Entries 0 to 19 are plain; only 20 and 21 take in other tables.
        ComponentSpec[] milestoneSpecs = new ComponentSpec[22];
        milestoneSpecs[0] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[1] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[2] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[3] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[4] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[5] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[6] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[7] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[8] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[9] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[10] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[11] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[12] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[13] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[14] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[15] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[16] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[17] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[18] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        milestoneSpecs[19] = new ComponentSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // Kind initializes just before the entry built from the referral table.
        Kind.Companion.getClass();
        // The last two entries nest the referral and challenge levels
        milestoneSpecs[20] = ComposeHelpers.createSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), referralLevels);
        // Location2 initializes just before the entry built from the challenge table.
        Location2.Companion.getClass();
        // Tracing the nesting: milestoneLevels.get(21) is built from challengeLevels, whose get(6)
        // is built from bonusLevels, so the hierarchy is three tables deep.
        milestoneSpecs[21] = ComposeHelpers.createSpec(CollectionsKt.emptyList(), CollectionsKt.emptyList(), challengeLevels);
        // Assigned last, once both tables it reads already exist.
        milestoneLevels = CollectionsKt.listOf(milestoneSpecs);
    }
}
