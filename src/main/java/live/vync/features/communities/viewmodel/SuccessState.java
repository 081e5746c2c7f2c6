/*
 * Field-less DataState subclass whose shared instance, INSTANCE, is created once during class
 * initialization.
 */
package live.vync.features.communities.viewmodel;

public final class SuccessState extends DataState {
    public static final SuccessState INSTANCE;

    static {
        SuccessState successState = new SuccessState();
        INSTANCE = successState;
    }
}
