/*
 * Publishes one AppEntryPoint, built at class initialization, as the shared static Companion.
 */
package app.config;

public abstract class AppEntryPointHolder {
    public static final AppEntryPoint Companion;

    static {
        AppEntryPoint appEntryPoint = new AppEntryPoint();
        Companion = appEntryPoint;
    }
}
