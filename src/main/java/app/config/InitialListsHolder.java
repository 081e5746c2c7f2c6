/*
 * Creates one InitialListsCompanion at class initialization and exposes it as the shared static
 * Companion field.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class InitialListsHolder {
    public static final InitialListsCompanion Companion;

    static {
        InitialListsCompanion initialListsCompanion = new InitialListsCompanion();
        Companion = initialListsCompanion;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
