/*
 * Shares one CallState, created at class initialization, through the static Companion field.
 */
package app.config;

public abstract class CallStateHolder {
    public static final CallState Companion;

    static {
        CallState callState = new CallState();
        Companion = callState;
    }
}
