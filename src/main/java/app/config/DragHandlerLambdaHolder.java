/*
 * Makes one DragHandlerLambda when the class initializes and exposes it through the final static
 * Companion field.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class DragHandlerLambdaHolder {
    public static final DragHandlerLambda Companion;

    static {
        DragHandlerLambda dragHandlerLambda = new DragHandlerLambda();
        Companion = dragHandlerLambda;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
