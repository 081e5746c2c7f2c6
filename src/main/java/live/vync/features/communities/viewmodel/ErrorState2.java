/*
 * Field-less ResultState subclass exposing one shared instance, INSTANCE, created during class
 * initialization.
 */
package live.vync.features.communities.viewmodel;

public final class ErrorState2 extends ResultState {
    public static final ErrorState2 INSTANCE;

    static {
        ErrorState2 errorState2 = new ErrorState2();
        INSTANCE = errorState2;
    }
}
