/*
 * Creates one CardCounts during class initialization and exposes it as Companion, so every reader
 * sees the same object.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class CardCountsHolder {
    public static final CardCounts Companion;

    static {
        CardCounts cardCounts = new CardCounts();
        Companion = cardCounts;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
