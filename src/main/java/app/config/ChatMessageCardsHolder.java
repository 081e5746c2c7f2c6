/*
 * Creates one ChatMessageCards on first use of the class and publishes it as the shared Companion.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class ChatMessageCardsHolder {
    public static final ChatMessageCards Companion;

    static {
        ChatMessageCards chatMessageCards = new ChatMessageCards();
        Companion = chatMessageCards;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
