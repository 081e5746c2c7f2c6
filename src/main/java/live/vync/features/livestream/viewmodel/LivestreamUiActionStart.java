/*
 * Stateless LivestreamUiAction singleton, reached through INSTANCE, with no data.
 */
package live.vync.features.livestream.viewmodel;

public final class LivestreamUiActionStart extends LivestreamUiAction {
    public static final LivestreamUiActionStart INSTANCE = new LivestreamUiActionStart();
}
