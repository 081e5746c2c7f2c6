/*
 * Shares one FeedState, created at class initialization, through the static Companion field.
 */
package app.config;

public abstract class FeedStateHolder {
    public static final FeedState Companion;

    static {
        FeedState feedState = new FeedState();
        Companion = feedState;
    }
}
