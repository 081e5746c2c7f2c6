/*
 * Creates one DefaultListsCompanion at class initialization and publishes it as the static
 * Companion, shared by every reader.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class DefaultListsHolder {
    public static final DefaultListsCompanion Companion;

    static {
        DefaultListsCompanion defaultListsCompanion = new DefaultListsCompanion();
        Companion = defaultListsCompanion;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
