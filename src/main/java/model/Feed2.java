/*
 * Holds the shared Feed2Companion; loading the class also calls emptyList three times, discarding
 * each result.
 */
package model;

import kotlin.collections.CollectionsKt;

public abstract class Feed2 {
    public static final Feed2Companion Companion = new Feed2Companion();

    static {
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
