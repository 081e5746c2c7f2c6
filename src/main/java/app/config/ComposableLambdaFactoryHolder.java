/*
 * Holds one ComposableLambdaFactory, made once when the JVM initializes this class, in the static
 * Companion field shared by all callers.
 */
package app.config;

import kotlin.collections.CollectionsKt;

public abstract class ComposableLambdaFactoryHolder {
    public static final ComposableLambdaFactory Companion;

    static {
        ComposableLambdaFactory composableLambdaFactory = new ComposableLambdaFactory();
        Companion = composableLambdaFactory;
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
    }
}
