/*
 * Shares one ConnectionState2, built at class initialization, through the static Companion field.
 */
package app.config;

public abstract class ConnectionState2Holder {
    public static final ConnectionState2 Companion;

    static {
        ConnectionState2 connectionState2 = new ConnectionState2();
        Companion = connectionState2;
    }
}
