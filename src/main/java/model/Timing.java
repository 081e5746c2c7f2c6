/*
 * Holds the shared TimingCompanion; loading the class also calls emptyList three times, discarding
 * each result.
 */
package model;

import kotlin.collections.CollectionsKt;

public abstract class Timing {
    public static final TimingCompanion Companion = new TimingCompanion();

    static {
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
