/*
 * Field-less subclass of io.sentry.config.a_2 exposing a shared instance, INSTANCE, created at
 * class initialization.
 */
package live.vync.features.communities.viewmodel;

public final class TracingOptions extends io.sentry.config.a_2 {
    public static final TracingOptions INSTANCE;

    static {
        TracingOptions tracingOptions = new TracingOptions();
        INSTANCE = tracingOptions;
    }
}
