/*
 * Keeps one ChatReportHandler, constructed at class initialization, in Companion for every caller
 * to share.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class ChatReportHandlerHolder {
    public static final ChatReportHandler Companion;

    static {
        ChatReportHandler chatReportHandler = new ChatReportHandler();
        Companion = chatReportHandler;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
