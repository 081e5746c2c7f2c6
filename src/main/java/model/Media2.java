/*
 * Holds the shared Media2Companion; loading the class also calls emptyList three times, discarding
 * each result.
 */
package model;

import kotlin.collections.CollectionsKt;

public abstract class Media2 {
    public static final Media2Companion Companion = new Media2Companion();

    static {
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
