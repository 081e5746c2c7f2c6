/*
 * Adds no state to MarkerBase; INSTANCE holds a shared object built at class initialization.
 */
package live.vync.features.rewards.viewmodel;

public final class SingletonMarker extends MarkerBase {
    public static final SingletonMarker INSTANCE = new SingletonMarker();
}
