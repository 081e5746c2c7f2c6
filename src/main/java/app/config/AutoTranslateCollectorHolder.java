/*
 * Keeps one AutoTranslateCollector, created when the JVM initializes this class, in Companion;
 * because the field is final, it cannot be reassigned later.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class AutoTranslateCollectorHolder {
    public static final AutoTranslateCollector Companion;

    static {
        AutoTranslateCollector autoTranslateCollector = new AutoTranslateCollector();
        Companion = autoTranslateCollector;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
