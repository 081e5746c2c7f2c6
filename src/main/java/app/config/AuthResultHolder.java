/*
 * Creates an AuthResult once, on first use of this class, and shares it through the static final
 * Companion field.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class AuthResultHolder {
    public static final AuthResult Companion;

    static {
        AuthResult authResult = new AuthResult();
        Companion = authResult;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}
