/*
 * Sorts participants so hosts come first, by comparing the second argument's isHost against the
 * first's. Since false orders before true, the swap puts true first.
 */
package live.vync.features.livestream.components.organisms;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import live.vync.features.livestream.models.ParticipantInfo;

public final class HostFirstComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ParticipantInfo) obj2).isHost(), ((ParticipantInfo) obj).isHost());
    }
}
