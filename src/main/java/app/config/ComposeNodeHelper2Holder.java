/*
 * Publishes the single ComposeNodeHelper2 built during class initialization as Companion; being
 * static and final, the field is set once and never reassigned.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class ComposeNodeHelper2Holder {
    public static final ComposeNodeHelper2 Companion;

    static {
        ComposeNodeHelper2 composeNodeHelper2 = new ComposeNodeHelper2();
        Companion = composeNodeHelper2;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
