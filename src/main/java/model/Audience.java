/*
 * Holds the shared AudienceCompanion; loading the class also calls emptyList three times,
 * discarding each result.
 */
package model;

import kotlin.collections.CollectionsKt;

public abstract class Audience {
    public static final AudienceCompanion Companion = new AudienceCompanion();

    static {
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
