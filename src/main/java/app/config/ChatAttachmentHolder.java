/*
 * Makes one ChatAttachment at class initialization and shares it via the static Companion field.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class ChatAttachmentHolder {
    public static final ChatAttachment Companion;

    static {
        ChatAttachment chatAttachment = new ChatAttachment();
        Companion = chatAttachment;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
