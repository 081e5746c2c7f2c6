/*
 * Creates a single CloseClickAction at class initialization and exposes it through the final
 * static Companion field.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class CloseClickActionHolder {
    public static final CloseClickAction Companion;

    static {
        CloseClickAction closeClickAction = new CloseClickAction();
        Companion = closeClickAction;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
