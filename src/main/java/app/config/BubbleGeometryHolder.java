/*
 * Creates the one BubbleGeometry instance at class initialization and publishes it as Companion
 * for all callers to share.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class BubbleGeometryHolder {
    public static final BubbleGeometry Companion;

    static {
        BubbleGeometry bubbleGeometry = new BubbleGeometry();
        Companion = bubbleGeometry;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
