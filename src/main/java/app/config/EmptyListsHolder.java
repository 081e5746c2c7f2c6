/*
 * Builds one EmptyListsCompanion in the static initializer and publishes it as Companion for all
 * callers.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class EmptyListsHolder {
    public static final EmptyListsCompanion Companion;

    static {
        EmptyListsCompanion emptyListsCompanion = new EmptyListsCompanion();
        Companion = emptyListsCompanion;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
