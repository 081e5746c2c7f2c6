/*
 * Holds the shared Location2Companion; loading the class also calls emptyList three times,
 * discarding each result.
 */
package model;

import kotlin.collections.CollectionsKt;

public abstract class Location2 {
    public static final Location2Companion Companion = new Location2Companion();

    static {
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
