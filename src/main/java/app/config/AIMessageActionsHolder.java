/*
 * Creates one AIMessageActionsKt at class initialization and publishes it as the static Companion,
 * so every reader shares that single instance.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class AIMessageActionsHolder {
    public static final AIMessageActionsKt Companion;

    static {
        AIMessageActionsKt aIMessageActionsKt = new AIMessageActionsKt();
        Companion = aIMessageActionsKt;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
