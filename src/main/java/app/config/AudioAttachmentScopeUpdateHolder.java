/*
 * Builds one AudioAttachmentScopeUpdate when the class initializes and exposes it as Companion;
 * the abstract holder cannot be instantiated itself.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class AudioAttachmentScopeUpdateHolder {
    public static final AudioAttachmentScopeUpdate Companion;

    static {
        AudioAttachmentScopeUpdate audioAttachmentScopeUpdate = new AudioAttachmentScopeUpdate();
        Companion = audioAttachmentScopeUpdate;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
