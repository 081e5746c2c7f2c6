/*
 * Exposes a single BaseSettingsScreenKt through the static Companion field; the static block
 * builds it once, the first time the class is used.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class BaseSettingsScreenHolder {
    public static final BaseSettingsScreenKt Companion;

    static {
        BaseSettingsScreenKt baseSettingsScreenKt = new BaseSettingsScreenKt();
        Companion = baseSettingsScreenKt;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
