/*
 * Holds the ChatMessageBinder built once in the static initializer; the final Companion field
 * gives every caller that same instance.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class ChatMessageBinderHolder {
    public static final ChatMessageBinder Companion;

    static {
        ChatMessageBinder chatMessageBinder = new ChatMessageBinder();
        Companion = chatMessageBinder;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
