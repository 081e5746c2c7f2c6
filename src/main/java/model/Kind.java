/*
 * Holds the shared KindCompanion; loading the class also calls emptyList three times, discarding
 * each result.
 */
package model;

import kotlin.collections.CollectionsKt;

public abstract class Kind {
    public static final KindCompanion Companion = new KindCompanion();

    static {
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
