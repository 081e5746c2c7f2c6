/*
 * Holds the shared StatusCompanion; loading the class also calls emptyList three times, discarding
 * each result.
 */
package model;

import kotlin.collections.CollectionsKt;

public abstract class Status {
    public static final StatusCompanion Companion = new StatusCompanion();

    static {
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
