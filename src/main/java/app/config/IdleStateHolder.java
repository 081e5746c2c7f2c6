/*
 * Holds the single IdleState created on first use of this class in the final static Companion
 * field.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class IdleStateHolder {
    public static final IdleState Companion;

    static {
        IdleState idleState = new IdleState();
        Companion = idleState;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
