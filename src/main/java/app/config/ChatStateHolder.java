/*
 * Shares one ChatState, built in the static initializer, through the Companion field.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class ChatStateHolder {
    public static final ChatState Companion;

    static {
        ChatState chatState = new ChatState();
        Companion = chatState;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
