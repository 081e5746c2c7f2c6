/*
 * Publishes a single ChatMessageDeleter, created when the class initializes, through the final
 * static Companion field.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class ChatMessageDeleterHolder {
    public static final ChatMessageDeleter Companion;

    static {
        ChatMessageDeleter chatMessageDeleter = new ChatMessageDeleter();
        Companion = chatMessageDeleter;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
